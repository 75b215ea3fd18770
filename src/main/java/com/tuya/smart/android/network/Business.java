package com.tuya.smart.android.network;

import com.tuya.smart.android.network.http.BusinessResponse;

import java.util.Map;

/**
 * Base of the cloud businesses: each request is one action {@code a} with a version {@code v}
 * and a JSON {@code postData}, sent through Volley; the reply is parsed into the class the caller
 * gives and handed to a {@link ResultListener}.
 */
public class Business {

    /**
     * Receives the outcome of one request: the raw reply, the parsed result and the action name.
     */
    public interface ResultListener<T> {

        void onFailure(BusinessResponse bizResponse, T bizResult, String apiName);

        void onSuccess(BusinessResponse bizResponse, T bizResult, String apiName);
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
    public native <T> void asyncRequest(ApiParams apiParams, Class<T> clazz, ResultListener<T> listener);

    /**
     * Cancels this business's pending requests; their listeners are not called afterwards.
     */
    public native void onDestroy();
}
