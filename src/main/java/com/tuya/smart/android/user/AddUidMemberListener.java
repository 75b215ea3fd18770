/*
 * Passes a cloud request's Long answer on to an IAddShareCallback: a failure reaches onError with
 * the reply's error code and message, and a success reaches onSuccess with the Long.
 */
package com.tuya.smart.android.user;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.android.user.api.IAddShareCallback;

/**
 * Listener for a request that answers with a Long. It keeps the owning SyteNoShare and the
 * IAddShareCallback that receives the outcome.
 */
class AddUidMemberListener implements Business.ResultListener<Long> {
    SyteNoShare this$0;
    IAddShareCallback val$callback;

    static {
        // Runs once when the class is loaded, before the first listener is built.
        fixHelper.fixfunc(new int[]{26470, 26471, 26472, 26473, 26474});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    /**
     * Both references live as long as this listener does, so the owner stays reachable while the
     * listener is held.
     */
    AddUidMemberListener(SyteNoShare share, IAddShareCallback iAddShareCallback) {
        this.this$0 = share;
        this.val$callback = iAddShareCallback;
    }

    public void onFailure(BusinessResponse businessResponse, Long result, String error) {
        // The result and error arguments are ignored; the code and message come from the reply, so
        // an unreadable body gives code HTTP_ERROR with the raw body as the message.
        // businessResponse must not be null.
        val$callback.onError(businessResponse.getErrorCode(), businessResponse.getErrorMsg());
    }

    public void onSuccess(BusinessResponse businessResponse, Long result, String error) {
        // The Long is passed on as received, with no null check.
        val$callback.onSuccess(result);
    }
}
