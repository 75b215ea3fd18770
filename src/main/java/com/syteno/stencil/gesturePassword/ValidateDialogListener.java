package com.syteno.stencil.gesturePassword;

import android.content.DialogInterface;

import com.tuya.smart.utils.DialogUtil;

/**
 * Both a overloads come from DialogUtil's interface. The two-argument one receives the entered
 * validation code.
 */
class ValidateDialogListener implements DialogUtil.SimpleInputDialogInterface {
    ValidateCallback validateCallback;

    ValidateDialogListener(ValidateCallback validateCallback) {
        this.validateCallback = validateCallback;

    }

    @Override
    public void a(DialogInterface dialog, String validateCode) {
    }

    @Override
    public void a(DialogInterface dialog) {
    }
}
