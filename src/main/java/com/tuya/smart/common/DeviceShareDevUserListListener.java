/*
 * Delivers a list of share users to an IQueryDevShareUserListCallback. On success the list goes to
 * the callback as received, and on failure the response's code and message go to onError. The raw
 * ResultListener's Object-typed methods cast to the list type and delegate to the typed handlers.
 * The model is not checked first, so every delivered response reaches the callback.
 */
package com.tuya.smart.common;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.sdk.api.IQueryDevShareUserListCallback;
import com.tuya.smart.sdk.bean.DevShareUserBean;

import java.util.ArrayList;

/**
 * Connects a network result to one IQueryDevShareUserListCallback. The typed handlers take an
 * ArrayList of DevShareUserBean, the same bean DeviceShareGroupUserListListener uses for group share users,
 * while onSuccess and onFailure take a plain Object.
 */
class DeviceShareDevUserListListener implements Business.ResultListener {

    /**
     * Gets one onSuccess or onError for each response delivered to this listener.
     */
    IQueryDevShareUserListCallback callback;
    DeviceShareModel model;

    static {
        // Binds the natively implemented method bodies by id.
        fixHelper.fixfunc(new int[]{22814, 22815, 22816, 22817, 22818});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    /**
     * Both fields are set only here and are package-visible, so this listener stays tied to the
     * model and callback it was built with.
     */
    DeviceShareDevUserListListener(DeviceShareModel object, IQueryDevShareUserListCallback devShareUserListCallback) {
        super();
        this.model = object;
        this.callback = devShareUserListCallback;
    }

    public void handleFailure(BusinessResponse businessresponse, ArrayList<DevShareUserBean> arraylist, String s) {
        // The list argument plays no part in the error; code and message come from the response.
        callback.onError(businessresponse.getErrorCode(), businessresponse.getErrorMsg());
    }

    public void handleSuccess(BusinessResponse businessresponse, ArrayList<DevShareUserBean> arraylist, String s) {
        // The list is passed on as received, so a null or empty list reaches the callback
        // unchanged.
        callback.onSuccess(arraylist);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onFailure(BusinessResponse businessresponse, Object obj, String s) {
        // Erasure means only the ArrayList type is checked at runtime. A list holding other
        // element types passes here and fails later, where an element is read as DevShareUserBean.
        handleFailure(businessresponse, (ArrayList<DevShareUserBean>) obj, s);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onSuccess(BusinessResponse businessresponse, Object obj, String s) {
        // Same unchecked cast as onFailure: a non-ArrayList result throws ClassCastException,
        // while null passes straight through to the callback.
        handleSuccess(businessresponse, (ArrayList<DevShareUserBean>) obj, s);
    }
}
