/*
 * Passes the result of a request for GroupReceivedMemberBean lists on to an
 * IQueryGroupReceiveCallback. The network layer calls onSuccess or onFailure, and each one becomes
 * the matching callback call. The last String argument is never read, and neither is the list
 * passed on failure. The error code and message come from the BusinessResponse instead.
 */
package com.tuya.smart.android.user;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.android.user.api.IQueryGroupReceiveCallback;
import com.tuya.smart.android.user.bean.GroupReceivedMemberBean;

import java.util.ArrayList;

/**
 * Listener for a request that answers with a GroupReceivedMemberBean list. It keeps the owning
 * SyteNoShare and the IQueryGroupReceiveCallback that receives the outcome.
 */
class QueryGroupReceiveMemberListener implements Business.ResultListener<ArrayList<GroupReceivedMemberBean>> {
    SyteNoShare this$0;
    /**
     * Both methods call this without a null check, so it must be set. A null callback throws
     * NullPointerException when the reply arrives.
     */
    IQueryGroupReceiveCallback val$callback;

    static {
        fixHelper.fixfunc(new int[]{26915, 26916, 26917, 26918, 26919});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    /**
     * Both references live as long as this listener does, so the owner stays reachable while the
     * listener is held.
     */
    QueryGroupReceiveMemberListener(SyteNoShare share, IQueryGroupReceiveCallback iQueryGroupReceiveCallback) {
        this.this$0 = share;
        this.val$callback = iQueryGroupReceiveCallback;
    }

    /**
     * Only the response is used here, so a failure whose BusinessResponse is null would throw
     * before the callback runs.
     */
    public void onFailure(BusinessResponse businessResponse, ArrayList<GroupReceivedMemberBean> arrayList, String error) {
        val$callback.onError(businessResponse.getErrorCode(), businessResponse.getErrorMsg());
    }

    public void onSuccess(BusinessResponse businessResponse, ArrayList<GroupReceivedMemberBean> arrayList, String error) {
        val$callback.onSuccess(arrayList);
    }
}
