package com.syteno.stencil.gesturePassword;

import com.tuya.smart.android.user.api.ICheckAccountCallback;

/**
 * Reset-flow counterpart of ValidateCheckCallback, holding a ResetDialogListener instead.
 */
class ResetCheckCallback implements ICheckAccountCallback {
    ResetDialogListener dialogListener;

    ResetCheckCallback(ResetDialogListener dialogListener) {
        this.dialogListener = dialogListener;
    }

    @Override
    public void onSuccess() {
    }

    @Override
    public void onError(String s, String s1) {
    }
}
