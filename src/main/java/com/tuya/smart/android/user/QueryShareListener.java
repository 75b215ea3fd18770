/*
 * Turns the result of a request for PersonBean lists into IQueryShareCallback calls. On success
 * the list goes through unchanged. On failure the code and message are read from the
 * BusinessResponse, and the list and String arguments are ignored.
 */
package com.tuya.smart.android.user;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.android.user.api.IQueryShareCallback;
import com.tuya.smart.android.user.bean.PersonBean;

import java.util.ArrayList;

/**
 * Listener for a request that answers with a PersonBean list. It keeps the owning SyteNoShare
 * and the IQueryShareCallback that receives the outcome.
 */
class QueryShareListener implements Business.ResultListener<ArrayList<PersonBean>> {
    SyteNoShare this$0;
    /**
     * Used without a null check in both result methods, so the constructor must receive a non-null
     * callback.
     */
    IQueryShareCallback val$callback;

    static {
        fixHelper.fixfunc(new int[]{26140, 26141, 26142, 26143, 26144});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    /**
     * Both references live as long as this listener does, so the owner stays reachable while the
     * listener is held.
     */
    QueryShareListener(SyteNoShare share, IQueryShareCallback iQueryShareCallback) {
        this.this$0 = share;
        this.val$callback = iQueryShareCallback;
    }

    public void onFailure(BusinessResponse businessResponse, ArrayList<PersonBean> arrayList, String error) {
        val$callback.onError(businessResponse.getErrorCode(), businessResponse.getErrorMsg());
    }

    public void onSuccess(BusinessResponse businessResponse, ArrayList<PersonBean> arrayList, String error) {
        // No copy or filtering is made; the callback receives the same list object the network
        // layer handed in.
        val$callback.onSuccess(arrayList);
    }
}
