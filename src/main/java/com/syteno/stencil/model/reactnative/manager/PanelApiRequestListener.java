/*
 * Passes a Business network result to JS without interpreting it. onFailure and onSuccess cast the
 * untyped result to String and call handleFailure or handleSuccess, which invoke the error or
 * success callback captured at construction; unlike PanelApiRNRequestListener, the success text is
 * not parsed, so JS receives a string it must decode itself.
 */
package com.syteno.stencil.model.reactnative.manager;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;

import unnamed.ReactEventEmitter;
import com.facebook.react.bridge.Callback;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;

/**
 * Response listener for apiRequest, which asks for a String result. The native onFailure and
 * onSuccess receive Object, while handleFailure and handleSuccess take String.
 */
class PanelApiRequestListener implements Business.ResultListener {
    TYRCTPanelManager this$0;
    Callback val$errorCallback;
    Callback val$successCallback;

    // Registers the native implementations of this class's methods
    static {
        fixHelper.fixfunc(new int[]{13649, 13650, 13651, 13652, 13653});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    PanelApiRequestListener(TYRCTPanelManager manager, Callback errorCallback, Callback successCallback) {
        this.this$0 = manager;
        this.val$errorCallback = errorCallback;
        this.val$successCallback = successCallback;
    }

    public void handleFailure(BusinessResponse response, String result, String apiName) {
        // The error callback gets ReactEventEmitter.errorResult of the response's code and
        // message; result and apiName don't reach JS.
        val$errorCallback.invoke(ReactEventEmitter.errorResult(response.getErrorCode(), response.getErrorMsg()));
    }

    /**
     * An H5-style answer: the result goes to JS as the JSON text the cloud sent, for the page to
     * parse.
     */
    public void handleSuccess(BusinessResponse response, String result, String apiName) {
        val$successCallback.invoke(result);
    }

    @Override
    public void onFailure(BusinessResponse response, Object result, String apiName) {
        // The cast relies on the request having asked for a String result; a null result passes
        // the cast and reaches the handler as null.
        handleFailure(response, (String) result, apiName);
    }

    @Override
    public void onSuccess(BusinessResponse response, Object result, String apiName) {
        handleSuccess(response, (String) result, apiName);
    }
}
