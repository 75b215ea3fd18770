package com.syteno.stencil.gesturePassword;

import com.tuya.smart.android.user.api.IValidateCallback;

/**
 * Stores the activity plus the account, password and region code given at construction. Nothing
 * shown changes them afterwards.
 */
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

    @Override
    public void onSuccess() {
    }

    @Override
    public void onError(String errorCode, String errorMsg) {
    }
}
