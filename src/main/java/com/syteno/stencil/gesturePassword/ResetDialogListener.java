package com.syteno.stencil.gesturePassword;

import android.content.DialogInterface;

import com.tuya.smart.utils.DialogUtil;

/**
 * Unlike ValidateDialogListener, it holds the activity directly. The two-argument a receives the
 * entered text.
 */
class ResetDialogListener implements DialogUtil.SimpleInputDialogInterface {
    GesturePasswordActivity activity;

    ResetDialogListener(GesturePasswordActivity activity) {
        this.activity = activity;

    }

    @Override
    public void a(DialogInterface dialog, String data) {
    }

    @Override
    public void a(DialogInterface dialog) {
    }
}
