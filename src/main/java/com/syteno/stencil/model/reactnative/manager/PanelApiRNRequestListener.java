/*
 * Delivers a Business network result to React Native. onFailure and onSuccess cast the untyped
 * result to String and hand it to handleFailure or handleSuccess; a failure becomes
 * ReactEventEmitter.errorResult of the response's code and message for the error callback, while a
 * success is parsed with fastjson and reaches the success callback as a map, an array or a plain
 * value. Each call invokes one callback, and a React Native callback may be invoked only once.
 */
package com.syteno.stencil.model.reactnative.manager;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.alibaba.fastjson.JSON;

import java.util.List;
import java.util.Map;

import unnamed.ReactEventEmitter;
import com.facebook.react.bridge.Callback;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;

/**
 * Response listener for apiRNRequest, which asks for a String result. The native onFailure and
 * onSuccess receive Object, while handleFailure and handleSuccess take String.
 */
class PanelApiRNRequestListener implements Business.ResultListener {
    TYRCTPanelManager this$0;
    Callback val$errorCallback;
    Callback val$successCallback;

    // Registers the native implementations of this class's methods
    static {
        fixHelper.fixfunc(new int[]{13468, 13469, 13470, 13471, 13472});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    PanelApiRNRequestListener(TYRCTPanelManager manager, Callback errorCallback, Callback successCallback) {
        this.this$0 = manager;
        this.val$errorCallback = errorCallback;
        this.val$successCallback = successCallback;
    }

    public void handleFailure(BusinessResponse response, String result, String apiName) {
        // Only the response's error code and message reach JS; the result text and api name play
        // no part.
        val$errorCallback.invoke(ReactEventEmitter.errorResult(response.getErrorCode(), response.getErrorMsg()));
    }

    /**
     * The result goes to JS as a value: a JSON object as a map, a JSON array as an array, any
     * other JSON value (or text that is no JSON) as it is.
     */
    public void handleSuccess(BusinessResponse response, String result, String apiName) {
        Object value;
        try {
            value = JSON.parse(result);
        } catch (RuntimeException e) {
            value = result;
        }
        // fastjson parses a JSON object to JSONObject, which is a Map, and an array to JSONArray,
        // which is a List, so these checks pick the matching React Native container.
        if (value instanceof Map) {
            val$successCallback.invoke(ReactEventEmitter.toWritableMap(value));
        } else if (value instanceof List) {
            val$successCallback.invoke(ReactEventEmitter.toWritableArray(value));
        } else {
            // Numbers, strings, booleans, null and text that failed to parse go through as they
            // are.
            val$successCallback.invoke(value);
        }
    }

    @Override
    public void onFailure(BusinessResponse response, Object result, String apiName) {
        handleFailure(response, (String) result, apiName);
    }

    @Override
    public void onSuccess(BusinessResponse response, Object result, String apiName) {
        handleSuccess(response, (String) result, apiName);
    }
}
