/*
 * Passes a cloud request's Boolean answer on to an IModifyShareCallback: a failed reply reaches
 * onError with its error code and message, and a successful one reaches the no-argument onSuccess.
 */
package com.tuya.smart.android.user;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.android.user.api.IModifyShareCallback;

/**
 * Listener for a request that answers with a Boolean. It keeps the owning SyteNoShare and the
 * IModifyShareCallback that receives the outcome.
 */
class ModifyShareNameListener implements Business.ResultListener<Boolean> {
    SyteNoShare this$0;
    IModifyShareCallback val$callback;

    static {
        // Runs once when the class is loaded, before the first listener is built.
        fixHelper.fixfunc(new int[]{26263, 26264, 26265, 26266, 26267});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    /**
     * Both references live as long as this listener does, so the owner stays reachable while the
     * listener is held.
     */
    ModifyShareNameListener(SyteNoShare share, IModifyShareCallback iModifyShareCallback) {
        this.this$0 = share;
        this.val$callback = iModifyShareCallback;
    }

    public void onFailure(BusinessResponse businessResponse, Boolean aBoolean, String error) {
        // The Boolean and the error arguments are not used; the code and message come from the
        // reply, so an unreadable body gives code HTTP_ERROR with the raw body as the message.
        // businessResponse must not be null.
        val$callback.onError(businessResponse.getErrorCode(), businessResponse.getErrorMsg());
    }

    public void onSuccess(BusinessResponse businessResponse, Boolean aBoolean, String error) {
        // The Boolean result is discarded, so a successful reply carrying false still ends in
        // onSuccess.
        val$callback.onSuccess();
    }
}
