/*
 * Answers a device property query to JS. onSuccess casts the untyped result to Map and
 * handleProperties converts it with ReactEventEmitter.toWritableMap for the success callback;
 * onError passes code and message through ReactEventEmitter.errorResult to the error callback.
 */
package com.syteno.stencil.model.reactnative.manager;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;

import unnamed.ReactEventEmitter;
import com.facebook.react.bridge.Callback;
import com.tuya.smart.android.device.api.IPropertyCallback;

import java.util.Map;

/**
 * Result listener for getDevProperty. onSuccess takes an untyped result, while handleProperties
 * takes a Map. All of its methods are native.
 */
class PanelPropertyQueryCallback implements IPropertyCallback {
    TYRCTPanelManager this$0;
    Callback val$errorCallback;
    Callback val$successCallback;

    // Registers the native implementations of this class's methods
    static {
        fixHelper.fixfunc(new int[]{13330, 13331, 13332, 13333});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    PanelPropertyQueryCallback(TYRCTPanelManager manager, Callback errorCallback, Callback successCallback) {
        this.this$0 = manager;
        this.val$errorCallback = errorCallback;
        this.val$successCallback = successCallback;
    }

    /**
     * The device's properties go to JS as one map (property code to value).
     */
    public void handleProperties(Map properties) {
        val$successCallback.invoke(ReactEventEmitter.toWritableMap(properties));
    }

    @Override
    public void onError(String errorCode, String errorMsg) {
        // Code and message reach JS unchanged inside errorResult, and the success callback is not
        // called.
        val$errorCallback.invoke(ReactEventEmitter.errorResult(errorCode, errorMsg));
    }

    @Override
    public void onSuccess(Object properties) {
        // The result must be a Map for this cast; as a raw type, its keys and values are not
        // checked here.
        handleProperties((Map) properties);
    }
}
