/*
 * Receives the cloud's verdict on the typed SMS code and reaches the activity through the dialog
 * listener and its ValidateCallback: success calls onAccountVerified, and an error toasts the
 * second error string.
 */
package com.syteno.stencil.gesturePassword;

import com.tuya.smart.android.user.api.ICheckAccountCallback;

import unnamed.ToastHelper;

class ValidateCheckCallback implements ICheckAccountCallback {
    ValidateDialogListener dialogListener;

    ValidateCheckCallback(ValidateDialogListener dialogListener) {
        this.dialogListener = dialogListener;
    }

    @Override
    public void onSuccess() {
        dialogListener.validateCallback.activity.onAccountVerified();
    }

    @Override
    public void onError(String s, String s1) {
        ToastHelper.showToast(dialogListener.validateCallback.activity, s1);
    }
}
