/*
 * Reports a device property write back to JS through the callbacks captured at construction:
 * onError hands the code and message to ReactEventEmitter.errorResult for the error callback, and
 * onSuccess invokes the success callback with no arguments.
 */
package com.syteno.stencil.model.reactnative.manager;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;

import unnamed.ReactEventEmitter;
import com.facebook.react.bridge.Callback;
import com.tuya.smart.android.hardware.model.IControlCallback;

/**
 * Result listener for setDevProperty. It keeps the JS error and success callbacks for the native
 * onError and onSuccess.
 */
class PanelPropertySetCallback implements IControlCallback {
    TYRCTPanelManager this$0;
    Callback val$errorCallback;
    Callback val$successCallback;

    // Registers the native implementations of this class's methods
    static {
        fixHelper.fixfunc(new int[]{13281, 13282, 13283});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    PanelPropertySetCallback(TYRCTPanelManager manager, Callback errorCallback, Callback successCallback) {
        this.this$0 = manager;
        this.val$errorCallback = errorCallback;
        this.val$successCallback = successCallback;
    }

    @Override
    public void onError(String errorCode, String errorMsg) {
        val$errorCallback.invoke(ReactEventEmitter.errorResult(errorCode, errorMsg));
    }

    @Override
    public void onSuccess() {
        // Nothing but the call itself reaches JS on success; a React Native callback may run only
        // once, so one write must end in exactly one of these two methods.
        val$successCallback.invoke();
    }
}
