/*
 * Handles the SMS-code dialog: the typed code is checked together with the region code and account
 * kept in ValidateCallback, and a ValidateCheckCallback built from this listener takes the answer.
 */
package com.syteno.stencil.gesturePassword;

import android.content.DialogInterface;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.user.model.LoginWithPhoneModel;
import com.tuya.smart.utils.DialogUtil;

class ValidateDialogListener implements DialogUtil.SimpleInputDialogInterface {
    ValidateCallback validateCallback;

    ValidateDialogListener(ValidateCallback validateCallback) {
        this.validateCallback = validateCallback;

    }

    /**
     * The code from the phone was typed: the cloud checks it.
     */
    @Override
    public void a(DialogInterface dialog, String validateCode) {
        GesturePasswordActivity activity = validateCallback.activity;
        // Unlike the password dialog, an empty code is not stopped here; it goes to the cloud as
        // typed, and the cloud's answer decides.
        new LoginWithPhoneModel(activity, new SafeHandler(GesturePasswordActivity.IGNORE_MESSAGES)).checPhonekCode(validateCallback.regionCode,
                validateCallback.account, validateCode, new ValidateCheckCallback(this));
    }

    @Override
    public void a(DialogInterface dialog) {
        dialog.dismiss();
    }
}
