package com.syteno.stencil.gesturePassword;

import com.syteno.stencil.gesturePassword.view.Drawl;

/**
 * Receives drawing events from Drawl and keeps the activity so it can update prompt and state.
 */
class GestureCallBackImpl implements Drawl.GestureCallBack {
    GesturePasswordActivity activity;

    GestureCallBackImpl(GesturePasswordActivity activity) {
        this.activity = activity;
    }


    public void onGestureStart() {

    }

    public void onPasswordChanged(String pswd) {
    }

    @Override
    public void onGestureFinished(String gesturePassword, int pswLength) {
    }

    private void handleCheckPassword() {
    }

    private void handleSetPassword() {
    }

    /**
     * Returns false for every input, including null.
     */
    private boolean isPasswordValid(String password) {
        return false;
    }

    public void onGestureCancelled() {
    }


    public void onGestureError() {
    }
}
