/*
 * Handles the account-password dialog offered for a forgotten pattern: a typed password goes to
 * the account model's check, and a ResetCheckCallback built from this listener takes the answer
 * back to the activity held here.
 */
package com.syteno.stencil.gesturePassword;

import android.content.DialogInterface;

import android.text.TextUtils;

import com.syteno.stencil.R;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.user.model.LoginWithUsernameModel;
import com.tuya.smart.utils.DialogUtil;

import unnamed.ToastHelper;

class ResetDialogListener implements DialogUtil.SimpleInputDialogInterface {
    GesturePasswordActivity activity;

    ResetDialogListener(GesturePasswordActivity activity) {
        this.activity = activity;

    }

    /**
     * The account password was typed: the cloud checks it.
     */
    @Override
    public void a(DialogInterface dialog, String data) {
        // An empty entry only repeats the prompt as a toast; nothing goes to the cloud.
        if (TextUtils.isEmpty(data)) {
            ToastHelper.showToast(activity, R.string.gesture_forget_input_password);
            return;
        }
        new LoginWithUsernameModel(activity, new SafeHandler(GesturePasswordActivity.IGNORE_MESSAGES)).checkEmailPassword(data, new ResetCheckCallback(this));
    }

    @Override
    public void a(DialogInterface dialog) {
        dialog.dismiss();
    }
}
