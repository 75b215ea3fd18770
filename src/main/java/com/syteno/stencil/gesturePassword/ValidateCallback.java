/*
 * Waits on the request for an SMS code and keeps what the later code check needs: account holds
 * the formatted mobile and regionCode the phone code, while forgetPassword passes null as
 * password. On success the code prompt and a ValidateDialogListener go to DialogUtil.a; on error
 * the error string is shown as a toast.
 */
package com.syteno.stencil.gesturePassword;

import com.syteno.stencil.R;
import com.tuya.smart.android.user.api.IValidateCallback;
import com.tuya.smart.utils.DialogUtil;

import unnamed.ToastHelper;

class ValidateCallback implements IValidateCallback {
    String account;
    String password;
    GesturePasswordActivity activity;
    String regionCode;

    ValidateCallback(GesturePasswordActivity activity, String account, String password, String regionCode) {
        this.account = account;
        this.password = password;
        this.activity = activity;
        this.regionCode = regionCode;
    }

    /**
     * The code is on its way to the phone: the user types it in.
     */
    @Override
    public void onSuccess() {
        DialogUtil.a(activity, activity.getString(R.string.gesture_forget_input_code), null, false,
                new ValidateDialogListener(this));
    }

    @Override
    public void onError(String errorCode, String errorMsg) {
        ToastHelper.showToast(activity, errorMsg);
    }
}
