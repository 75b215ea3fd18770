/*
 * Delivers a list of group share users to an IQueryGroupShareUserListCallback. On success the list
 * is passed through untouched. On failure the response's own error code and message go to onError.
 * The raw ResultListener methods receive an Object, cast it to the list type, and call the typed
 * handlers. No model check comes first, so every delivered response reaches the callback.
 */
package com.tuya.smart.common;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.sdk.api.IQueryGroupShareUserListCallback;
import com.tuya.smart.sdk.bean.DevShareUserBean;

import java.util.ArrayList;

/**
 * Connects a network result to one IQueryGroupShareUserListCallback. The typed handlers take an
 * ArrayList of DevShareUserBean, the same bean DeviceShareDevUserListListener uses for device share users,
 * while onSuccess and onFailure take a plain Object.
 */
class DeviceShareGroupUserListListener implements Business.ResultListener {

    /**
     * Receives one onSuccess or onError per response that reaches this listener.
     */
    IQueryGroupShareUserListCallback callback;
    DeviceShareModel model;

    static {
        // Binds the natively implemented method bodies by id.
        fixHelper.fixfunc(new int[]{12793, 12794, 12795, 12796, 12797});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    /**
     * Both fields are set only here and are package-visible, so this listener stays tied to the
     * model and callback it was built with.
     */
    DeviceShareGroupUserListListener(DeviceShareModel object, IQueryGroupShareUserListCallback querygroupshareuserlistcallback) {
        super();
        this.model = object;
        this.callback = querygroupshareuserlistcallback;
    }

    public void handleFailure(BusinessResponse businessresponse, ArrayList<DevShareUserBean> arraylist, String s) {
        // The error is built only from the response; the list and the string s are not read.
        callback.onError(businessresponse.getErrorCode(), businessresponse.getErrorMsg());
    }

    public void handleSuccess(BusinessResponse businessresponse, ArrayList<DevShareUserBean> arraylist, String s) {
        // No copy, filtering or null check: the callback gets the same list object, null or empty
        // included.
        callback.onSuccess(arraylist);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onFailure(BusinessResponse businessresponse, Object obj, String s) {
        // Only the ArrayList class is verified at runtime because of erasure. Wrong element types
        // slip past this cast and surface later, where an element is used as DevShareUserBean.
        handleFailure(businessresponse, (ArrayList<DevShareUserBean>) obj, s);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onSuccess(BusinessResponse businessresponse, Object obj, String s) {
        // A result that is not an ArrayList throws ClassCastException here, before handleSuccess.
        // A null result passes through unchanged.
        handleSuccess(businessresponse, (ArrayList<DevShareUserBean>) obj, s);
    }
}
