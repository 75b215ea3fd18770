/*
 * Sends cloud API calls through one shared Volley queue backed by OkHttp and hands the results
 * back through ResultListener. request, asyncRequest and asyncArrayList differ only in how the
 * reply's result text is parsed. All three go through send, which builds the signed form
 * parameters, tags the request with this instance and wires the success and error listeners. The
 * server clock offset learned from each reply is shared by all instances and feeds the time
 * parameter of later requests. onDestroy cancels this instance's queued requests and silences its
 * listeners.
 */
package com.tuya.smart.android.network;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.tuya.smart.android.common.utils.PhoneUtil;
import com.tuya.smart.android.network.http.BusinessRequest;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.android.network.http.OkHttpStack;
import com.tuya.smart.android.user.storage.SessionControl;
import com.tuya.smart.common.ApiSignUtils;
import com.tuya.smart.sdk.TuyaSdk;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.OkHttpClient;

/**
 * Base of the cloud businesses: each request is one action {@code a} with a version {@code v}
 * and a JSON {@code postData}, sent through Volley; the reply is parsed into the class the caller
 * gives and handed to a {@link ResultListener}.
 */
public class Business {

    /**
     * Error code of a reply to a request whose session the cloud no longer accepts.
     */
    public static final String ERROR_SESSION_INVALID = "USER_SESSION_INVALID";

    /**
     * Error code of a request that got no readable reply.
     */
    public static final String ERROR_NETWORK = BusinessResponse.ERROR_PARSE;

    private static final int TIMEOUT_MS = 10000;

    private static RequestQueue sRequestQueue;
    /**
     * The context the queue was built with; a different application context makes getRequestQueue
     * build a new queue.
     */
    private static Context sQueueContext;
    /**
     * Server clock minus this phone's clock, in milliseconds, from the last reply.
     */
    private static volatile long sTimeOffset;

    /**
     * Checked in both listeners, so replies delivered after onDestroy never reach the caller.
     */
    private volatile boolean destroyed;

    /**
     * Receives the outcome of one request: the raw reply, the parsed result and the action name.
     */
    public interface ResultListener<T> {

        void onFailure(BusinessResponse bizResponse, T bizResult, String apiName);

        void onSuccess(BusinessResponse bizResponse, T bizResult, String apiName);
    }

    /**
     * Turns the reply's result text into what the listener takes.
     */
    private interface ResultParser<T> {
        T parse(String result);
    }

    public Business() {
    }

    /**
     * Sends action {@code apiName} in version {@code apiVersion} with the given post data; the
     * result is parsed into {@code clazz}.
     */
    public <T> void request(String apiName, Map<String, String> postData, String apiVersion,
                            ResultListener<T> listener, Class<T> clazz) {
        ApiParams apiParams = new ApiParams(apiName, apiVersion);
        // Null post data sends the call with no postData parameter at all.
        if (postData != null) {
            for (Map.Entry<String, String> entry : postData.entrySet()) {
                apiParams.putPostData(entry.getKey(), entry.getValue());
            }
        }
        asyncRequest(apiParams, clazz, listener);
    }

    /**
     * Signs and queues the request described by {@code apiParams}; the reply's result is parsed
     * into {@code clazz} and delivered to {@code listener} on the main thread.
     */
    public <T> void asyncRequest(ApiParams apiParams, final Class<T> clazz, ResultListener<T> listener) {
        send(apiParams, listener, new ResultParser<T>() {
            @Override
            public T parse(String result) {
                return parseResult(result, clazz);
            }
        });
    }

    /**
     * Like {@link #asyncRequest}, for a result that is a list of {@code clazz}.
     */
    public <T> void asyncArrayList(ApiParams apiParams, final Class<T> clazz, ResultListener<ArrayList<T>> listener) {
        send(apiParams, listener, new ResultParser<ArrayList<T>>() {
            @Override
            public ArrayList<T> parse(String result) {
                // fastjson returns a List, which is copied into an ArrayList to match the listener
                // type; a null result stays null.
                return result == null ? null : new ArrayList<>(JSON.parseArray(result, clazz));
            }
        });
    }

    /**
     * Cancels this business's pending requests; their listeners are not called afterwards.
     */
    public void onDestroy() {
        destroyed = true;
        RequestQueue queue = sRequestQueue;
        if (queue != null) {
            // Cancels by tag, and send tags each request with its business instance, so requests
            // of other businesses are untouched.
            queue.cancelAll(this);
        }
    }

    /**
     * The server's time in milliseconds, as this phone's clock corrected by the last reply.
     */
    public static long getServerTime() {
        // For example, an offset of +2000 means the server is two seconds ahead, so this returns
        // local time plus 2000 ms.
        return System.currentTimeMillis() + sTimeOffset;
    }

    /**
     * The result text parsed into {@code clazz}: a String stays the text, Object becomes the JSON
     * value (or the text when it is no JSON), anything else is read as JSON.
     */
    @SuppressWarnings("unchecked")
    public static <T> T parseResult(String result, Class<T> clazz) {
        // A null text or class gives null, which asyncRequest then delivers as a successful null
        // result.
        if (result == null || clazz == null) {
            return null;
        }
        // A String class returns the raw text without any JSON parsing.
        if (clazz == String.class) {
            return (T) result;
        }
        if (clazz == Object.class) {
            try {
                // Gives a JSONObject, a JSONArray or a primitive; text that is not JSON comes back
                // as the plain string instead of failing.
                return (T) JSON.parse(result);
            } catch (RuntimeException e) {
                return (T) result;
            }
        }
        // Any other class is bound by fastjson; a parse error propagates, and send turns it into
        // onFailure.
        return JSON.parseObject(result, clazz);
    }

    private <T> void send(final ApiParams apiParams, final ResultListener<T> listener, final ResultParser<T> parser) {
        final String apiName = apiParams.getApiName();
        final String url = TuyaSmartNetWork.getApiUrl();
        // The parameters, including time and sign, are fixed here, so a queued request keeps the
        // timestamp of its creation.
        final Map<String, String> params = buildParams(apiParams);
        // Remembered so that the session check in onErrorResponse applies only when this request
        // actually carried a sid.
        final boolean withSession = params.containsKey(ApiParams.KEY_SESSION);

        BusinessRequest.ApiRequest apiRequest = new BusinessRequest.ApiRequest() {
            @Override
            public String getRequestUrl() {
                return url;
            }

            @Override
            public Map<String, String> getRequestBody() {
                return params;
            }

            @Override
            public String getRequestKey() {
                // The key combines URL, action, version and time in seconds, so two identical
                // calls made in the same second share a key.
                return url + "#" + apiName + "#" + apiParams.getApiVersion() + "#" + params.get("time");
            }

            @Override
            public boolean shouldCache() {
                return false;
            }

            @Override
            public boolean throwCache() {
                return false;
            }
        };

        Response.Listener<BusinessResponse> onResponse = new Response.Listener<BusinessResponse>() {
            @Override
            public void onResponse(BusinessResponse response) {
                // Server time is noted before the destroyed check, so even ignored replies correct
                // the clock.
                noteServerTime(response);
                if (destroyed || listener == null) {
                    return;
                }
                T result;
                try {
                    // Parsing runs inside the listener; a RuntimeException becomes a failure with
                    // the ERROR_NETWORK code and the reply's HTTP status.
                    result = parser.parse(response.getResult());
                } catch (RuntimeException e) {
                    listener.onFailure(errorResponse(response.statusCode, "unreadable result of " + apiName), null, apiName);
                    return;
                }
                listener.onSuccess(response, result, apiName);
            }
        };

        Response.ErrorListener onError = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                BusinessResponse response;
                // Uses an already parsed BusinessResponse if there is one. Otherwise it decodes
                // the raw body as UTF-8, or, when there is no reply at all (timeout, no
                // connection), builds one with status 0 and the error message.
                if (error.networkResponse instanceof BusinessResponse) {
                    response = (BusinessResponse) error.networkResponse;
                } else if (error.networkResponse != null && error.networkResponse.data != null) {
                    response = new BusinessResponse(error.networkResponse,
                            new String(error.networkResponse.data, StandardCharsets.UTF_8));
                } else {
                    response = errorResponse(0, String.valueOf(error.getMessage() != null ? error.getMessage() : error));
                }
                // Error replies can carry the server time too, so the offset is updated before the
                // listeners run.
                noteServerTime(response);
                if (!destroyed && listener != null) {
                    listener.onFailure(response, null, apiName);
                }
                // Only a session that was sent and refused sends the user back to login, once: the
                // logout removes the session, so later refusals find none.
                if (ERROR_SESSION_INVALID.equals(response.getErrorCode()) && withSession
                        && !TextUtils.isEmpty(SessionControl.getSID())) {
                    TuyaSdk.onNeedLogin();
                }
            }
        };

        // The header map is empty; the body comes from the apiRequest's params.
        BusinessRequest request = new BusinessRequest(apiRequest, new HashMap<String, String>(), onResponse, onError);
        request.setTag(this);
        request.setShouldCache(false);
        // A 10 s timeout, zero retries and a backoff multiplier of 1, so each call is tried
        // exactly once.
        request.setRetryPolicy(new DefaultRetryPolicy(TIMEOUT_MS, 0, 1f));
        getRequestQueue().add(request);
    }

    /**
     * The form parameters of a request: its own ({@code a}, {@code v}, {@code sid},
     * {@code postData}...), the client's, the time, and their signature.
     */
    private static Map<String, String> buildParams(ApiParams apiParams) {
        // Loads the app keys before mAppKey and mAppVersion are read below.
        TuyaSmartNetWork.loadAppKeys();
        Map<String, String> params = new HashMap<>(apiParams.getRequestParams());
        Context context = TuyaSmartNetWork.getAppContext();
        // Seconds of the corrected server clock; a getServerTime of 1234567890 ms sends "1234567".
        params.put("time", String.valueOf(getServerTime() / 1000));
        params.put("os", "Android");
        // Language code only, without the country part.
        params.put("lang", Locale.getDefault().getLanguage());
        // Null or empty values are left out rather than sent as empty fields.
        putIfPresent(params, "clientId", TuyaSmartNetWork.mAppKey);
        putIfPresent(params, "appVersion", TuyaSmartNetWork.mAppVersion);
        putIfPresent(params, "deviceId", context == null ? null : PhoneUtil.getDeviceID(context));
        putIfPresent(params, "lat", TuyaSdk.getLatitude());
        putIfPresent(params, "lon", TuyaSdk.getLongitude());
        // The signer replaces postData by its digest in the map it is given, so it gets a copy.
        String sign = ApiSignUtils.generateSignForRequest(new ConcurrentHashMap<>(params), apiParams);
        // sign is added after signing, so it is not part of the signed set.
        params.put("sign", sign);
        return params;
    }

    private static void putIfPresent(Map<String, String> params, String key, String value) {
        if (!TextUtils.isEmpty(value)) {
            params.put(key, value);
        }
    }

    private static void noteServerTime(BusinessResponse response) {
        // A reply without a positive t leaves the previous offset in place.
        if (response != null && response.getT() > 0) {
            // Server ms minus local ms; t of 5000 against a local clock of 3000 stores 2000.
            sTimeOffset = response.getT() - System.currentTimeMillis();
        }
    }

    /**
     * Builds a reply shaped like a cloud failure (success false, code ERROR_NETWORK and the
     * message), so listeners handle local errors the same way as server ones.
     */
    private static BusinessResponse errorResponse(int statusCode, String message) {
        HashMap<String, Object> body = new HashMap<>();
        body.put(BusinessResponse.KEY_SUCCESS, false);
        body.put(BusinessResponse.KEY_ERROR_CODE, ERROR_NETWORK);
        body.put(BusinessResponse.KEY_ERROR_MSG, message);
        String json = JSON.toJSONString(body);
        NetworkResponse raw = new NetworkResponse(statusCode, json.getBytes(StandardCharsets.UTF_8),
                new HashMap<String, String>(), false);
        return new BusinessResponse(raw, json);
    }

    /**
     * One queue for the application; a new application (a new run) gets a new queue.
     */
    private static synchronized RequestQueue getRequestQueue() {
        Context context = TuyaSmartNetWork.getAppContext();
        // Contexts are compared by identity; a new application context replaces the queue, and the
        // old queue is stopped first so its dispatchers end.
        if (sRequestQueue == null || sQueueContext != context) {
            if (sRequestQueue != null) {
                sRequestQueue.stop();
            }
            sRequestQueue = Volley.newRequestQueue(context, new OkHttpStack(new OkHttpClient()));
            sQueueContext = context;
        }
        return sRequestQueue;
    }
}
