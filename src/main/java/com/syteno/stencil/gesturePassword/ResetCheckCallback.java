/*
 * Receives the cloud's answer on the typed account password: success clears the pattern through
 * onAccountVerified, and an error shows the second error string as a toast.
 */
package com.syteno.stencil.gesturePassword;

import com.tuya.smart.android.user.api.ICheckAccountCallback;

import unnamed.ToastHelper;

class ResetCheckCallback implements ICheckAccountCallback {
    ResetDialogListener dialogListener;

    ResetCheckCallback(ResetDialogListener dialogListener) {
        this.dialogListener = dialogListener;
    }

    @Override
    public void onSuccess() {
        dialogListener.activity.onAccountVerified();
    }

    @Override
    public void onError(String s, String s1) {
        ToastHelper.showToast(dialogListener.activity, s1);
    }
}
