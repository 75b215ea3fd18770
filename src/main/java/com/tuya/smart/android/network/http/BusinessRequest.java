/*
 * Volley POST request for a business API, with its URL, form body, cache key and caching choices
 * all taken from an ApiRequest and its headers supplied by the caller. The response body is
 * decoded to a string and wrapped in a BusinessResponse. Only responses whose success flag is set
 * reach the listener; the rest go to the error listener as a VolleyError.
 */
package com.tuya.smart.android.network.http;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.android.volley.AuthFailureError;
import com.android.volley.Cache;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.UnsupportedEncodingException;
import java.util.Map;

public class BusinessRequest extends Request<BusinessResponse> {

	public static interface ApiRequest {
		/*
		 * 请求URL
		 */
		public String getRequestUrl();

		/**
		 * 请求剔除Sid与requestKey剩下的请求参数
		 */
		public Map<String, String> getRequestBody();

		/**
		 * 缓存的key 
		 */
		public String getRequestKey();
		
		/**
		 * 是否要缓存
		 */
		public boolean shouldCache();
		/**
		 * 是否要缓存null
		 */
		public boolean throwCache();
	}

	private Response.Listener<BusinessResponse> listener;
	private ApiRequest apiRequest;
	private Map<String,String> headers;

	static {
		fixHelper.fixfunc(new int[]{18278, 18279, 18280, 18281, 18282, 18283, 18284, 18285, 18286});
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}

	public BusinessRequest(ApiRequest apiRequest, Map<String,String> headers,
			Response.Listener<BusinessResponse> listener,
			Response.ErrorListener errorListener) {
		// The URL is read from the ApiRequest once, at construction.
		super(Method.POST, apiRequest.getRequestUrl(), errorListener);
		this.apiRequest = apiRequest;
		this.listener = listener;
		this.headers = headers;
	}

	@Override
	public Priority getPriority() {
		// HIGH priority makes Volley's queue dispatch these requests ahead of NORMAL and LOW ones.
		return Priority.HIGH;
	}

	public boolean throwCache() {
		return apiRequest.throwCache();
	}

	@Override
	protected Map<String, String> getParams() throws AuthFailureError {
		// The body map is returned as is, and Volley encodes it as the POST form parameters.
		Map<String, String> body = apiRequest.getRequestBody();
		return body;
	}
	@Override
	public Map<String, String> getHeaders() throws AuthFailureError {
		return headers;
	}
	@Override
	protected Response<BusinessResponse> parseNetworkResponse(
			NetworkResponse response) {
		BusinessResponse result = null;
		Cache.Entry cacheEntry = null;
		// A cache entry is built from the response headers only when the ApiRequest asks for
		// caching. Without one, Volley does not store the response.
		if (apiRequest.shouldCache()){
			cacheEntry = HttpHeaderParser.parseCacheHeaders(response);
		}else{
			cacheEntry = null;
		}
		try {
			// The charset comes from the Content-Type header, and Volley falls back to ISO-8859-1
			// when the header names none.
			String jsonString = new String(response.data,
					HttpHeaderParser.parseCharset(response.headers));
			result =  new BusinessResponse(response,jsonString);
			return Response.success(result, cacheEntry);
		} catch (UnsupportedEncodingException e) {
			// An unsupported charset turns into an error response carrying the exception message
			// as its body.
			result = new BusinessResponse(response,e.getMessage());
			return Response.error(new VolleyError(result));
		}
	}

	@Override
	protected void deliverResponse(BusinessResponse response) {
		// An HTTP-level success whose BusinessResponse has success false is still routed to the
		// error listener, wrapped in a VolleyError.
		if(response.success){
			if(listener != null)
				listener.onResponse(response);
		}else{
			deliverError(new VolleyError(response));
		}
	}

    @Override
	public String getCacheKey(){
		// The cache key comes from the ApiRequest rather than the URL, so different requests
		// posted to the same URL can be cached under separate keys.
		return apiRequest.getRequestKey();
	};

}
