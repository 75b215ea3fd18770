/*
 * Delivers one received-share record to an IGetReceivedShareInfoCallback. A success passes the
 * UserReceivedShareInfoBean along as received. A failure passes the response's error code and
 * message to onError. The raw ResultListener's Object-typed methods cast to the bean type and
 * delegate to the typed handlers. The model is not consulted, so every delivered response reaches
 * the callback.
 */
package com.tuya.smart.common;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.sdk.api.IGetReceivedShareInfoCallback;
import com.tuya.smart.sdk.bean.UserReceivedShareInfoBean;

/**
 * Connects a network result to one IGetReceivedShareInfoCallback. The typed handlers take a single
 * UserReceivedShareInfoBean, a different type from the UserShareInfoBean in DeviceShareUserInfoListener,
 * while onSuccess and onFailure take a plain Object.
 */
class DeviceShareReceivedInfoListener implements Business.ResultListener {

    /**
     * Gets exactly one onSuccess or onError for each response delivered here.
     */
    IGetReceivedShareInfoCallback callback;
    DeviceShareModel model;

    static {
        // Binds the natively implemented method bodies by id.
        fixHelper.fixfunc(new int[]{11722, 11723, 11724, 11725, 11726});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    /**
     * Both fields are set only here and are package-visible, so this listener stays tied to the
     * model and callback it was built with.
     */
    DeviceShareReceivedInfoListener(DeviceShareModel object, IGetReceivedShareInfoCallback igetreceivedshareinfocallback) {
        super();
        this.model = object;
        this.callback = igetreceivedshareinfocallback;
    }

    public void handleFailure(BusinessResponse businessresponse, UserReceivedShareInfoBean userreceivedshareinfobean, String s) {
        // Code and message come from the response, not from the bean or the string s.
        callback.onError(businessresponse.getErrorCode(), businessresponse.getErrorMsg());
    }

    public void handleSuccess(BusinessResponse businessresponse, UserReceivedShareInfoBean userreceivedshareinfobean, String s) {
        // The bean is passed on as received, with no null check, so a success response with an
        // empty body reaches the callback as null.
        callback.onSuccess(userreceivedshareinfobean);
    }

    @Override
    public void onFailure(BusinessResponse businessresponse, Object obj, String s) {
        // A null result passes the cast. Any object not of type UserReceivedShareInfoBean throws
        // ClassCastException before the callback runs.
        handleFailure(businessresponse, (UserReceivedShareInfoBean) obj, s);
    }

    @Override
    public void onSuccess(BusinessResponse businessresponse, Object obj, String s) {
        // The same cast rule applies on the success path: a mismatched result type never reaches
        // handleSuccess, while null does.
        handleSuccess(businessresponse, (UserReceivedShareInfoBean) obj, s);
    }
}
