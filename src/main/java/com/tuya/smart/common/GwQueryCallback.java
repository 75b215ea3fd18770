/*
 * Receives the answer to one cloud query that GwSearchPresenter makes for a gateway id and turns
 * it into a presenter message: either the list of GwDevResp entries found or a failure. Both go
 * straight to the presenter's handleMessage. That method ignores them once the search has stopped;
 * otherwise it polls again or reports the gateway.
 */
package com.tuya.smart.common;

import a.does.not.Exists0;

import android.os.Build;
import android.os.Message;

import com.ali.fixHelper;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.device.api.response.GwDevResp;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;

import java.util.ArrayList;

class GwQueryCallback implements Business.ResultListener {
    String gwId;
    GwDevResp gwDevResp;
    GwSearchPresenter gwSearchPresenter;

    static {
        fixHelper.fixfunc(new int[]{20586, 20587, 20588, 20589, 20590});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    GwQueryCallback(GwSearchPresenter gwSearchPresenter2, GwDevResp devResp, String gwId1) {
        this.gwSearchPresenter = gwSearchPresenter2;
        this.gwDevResp = devResp;
        this.gwId = gwId1;
    }

    @Override
    public void onFailure(BusinessResponse msg, Object resultObj, String errorCode) {
        handleFailure(msg, null, errorCode);
    }

    @Override
    public void onSuccess(BusinessResponse msg, Object resultObj, String errorCode) {
        ArrayList<GwDevResp> found = new ArrayList<>();
        // Anything other than an ArrayList, and any entry that is not a GwDevResp (null included),
        // is left out. A malformed answer thus becomes an empty list and the presenter asks again.
        // Example: [dev, "x", null] gives [dev].
        if (resultObj instanceof ArrayList) {
            for (Object item : (ArrayList) resultObj) {
                if (item instanceof GwDevResp) {
                    found.add((GwDevResp) item);
                }
            }
        }
        handleSuccess(msg, found, errorCode);
    }

    public void handleSuccess(BusinessResponse msg, ArrayList<GwDevResp> findSubDevBeen, String bizCode) {
        gwSearchPresenter.handleMessage(Message.obtain(null, GwSearchPresenter.MSG_QUERY_RESULT, findSubDevBeen));
    }

    public void handleFailure(BusinessResponse msg, ArrayList<GwDevResp> findSubDevBeen, String bizCode) {
        // Logs the response's error text when there is one, else the business code.
        L.d("GwQueryCallback", "query of " + gwId + " failed: " + (msg == null ? bizCode : msg.getErrorMsg()));
        gwSearchPresenter.handleMessage(Message.obtain(null, GwSearchPresenter.MSG_QUERY_FAILURE));
    }
}
