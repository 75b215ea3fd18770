/*
 * Delivers a list of people to an IQueryReceivedShareUserListCallback. A success hands the
 * ArrayList of PersonBean to the callback as received. A failure hands the response's error code
 * and message to onError. The Object-typed methods of the raw ResultListener cast to the list type
 * and call the typed handlers. No model check comes first, so each delivered response reaches the
 * callback.
 */
package com.tuya.smart.common;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.android.user.bean.PersonBean;
import com.tuya.smart.sdk.api.IQueryReceivedShareUserListCallback;

import java.util.ArrayList;

/**
 * Connects a network result to one IQueryReceivedShareUserListCallback. The typed handlers take an
 * ArrayList of PersonBean, the same element type as DeviceShareUserListListener, while onSuccess and
 * onFailure take a plain Object.
 */
class DeviceShareReceivedUserListListener implements Business.ResultListener {

    /**
     * Sees one onSuccess or onError for each response delivered to this listener.
     */
    IQueryReceivedShareUserListCallback callback;
    DeviceShareModel model;

    static {
        // Binds the natively implemented method bodies by id.
        fixHelper.fixfunc(new int[]{11539, 11540, 11541, 11542, 11543});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    /**
     * Both fields are set only here and are package-visible, so this listener stays tied to the
     * model and callback it was built with.
     */
    DeviceShareReceivedUserListListener(DeviceShareModel object, IQueryReceivedShareUserListCallback iqueryreceivedshareuserlistcallback) {
        super();
        this.model = object;
        this.callback = iqueryreceivedshareuserlistcallback;
    }

    public void handleFailure(BusinessResponse businessresponse, ArrayList<PersonBean> arraylist, String s) {
        // Only the response supplies the error; the list and the errorCode string s are ignored.
        callback.onError(businessresponse.getErrorCode(), businessresponse.getErrorMsg());
    }

    public void handleSuccess(BusinessResponse businessresponse, ArrayList<PersonBean> arraylist, String s) {
        // The callback gets the very list object received, null or empty included, with no copy.
        callback.onSuccess(arraylist);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onFailure(BusinessResponse businessresponse, Object obj, String s) {
        // Erasure limits the runtime check to ArrayList. Elements of another type pass here and
        // fail later, wherever one is read as PersonBean.
        handleFailure(businessresponse, (ArrayList<PersonBean>) obj, s);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onSuccess(BusinessResponse businessresponse, Object obj, String s) {
        // A non-ArrayList result throws ClassCastException at this cast, so handleSuccess never
        // runs; null passes through.
        handleSuccess(businessresponse, (ArrayList<PersonBean>) obj, s);
    }
}
