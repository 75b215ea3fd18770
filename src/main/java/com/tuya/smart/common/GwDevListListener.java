/*
 * Handles the answer of GatewayBindModel.getGWListByToken, the gateways activated with a token. It
 * reports a list of GwDevResp as WHAT_GW_LIST, or a failure as WHAT_GW_LIST + 1. EzConfigSearch
 * polls with this request, and an empty list there means no gateway yet, so another poll follows.
 */
package com.tuya.smart.common;

import a.does.not.Exists0;

import android.os.Build;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ali.fixHelper;
import com.tuya.smart.android.device.api.response.GwDevResp;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;

import java.util.ArrayList;

class GwDevListListener implements Business.ResultListener {

    GatewayBindModel model;

    static {
        // hands the listed methods to their native implementations; the version check never holds
        fixHelper.fixfunc(new int[]{3037, 3038, 3039, 3040, 3041});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    GwDevListListener(GatewayBindModel model) {
        this.model = model;
    }

    public void a(BusinessResponse response, ArrayList<GwDevResp> gwDevRespList, String requestId) {
        GatewayBindModel.reportGwListSuccess(model, GatewayBindModel.WHAT_GW_LIST, gwDevRespList);
    }

    public void b(BusinessResponse response, ArrayList<GwDevResp> gwDevRespList, String requestId) {
        // With no response, the error code is null and requestId, the callback's third argument,
        // is used as the message.
        GatewayBindModel.reportGwListError(model, GatewayBindModel.WHAT_GW_LIST + 1,
                response == null ? null : response.getErrorCode(), response == null ? requestId : response.getErrorMsg());
    }

    @Override
    public void onFailure(BusinessResponse businessResponse, Object o, String s) {
        b(businessResponse, null, s);
    }

    @Override
    public void onSuccess(BusinessResponse businessResponse, Object o, String s) {
        // An answer that is not an array gives an empty list rather than an error, which
        // EzConfigSearch treats as not found yet and polls again.
        a(businessResponse, o instanceof JSONArray ? new ArrayList<>(((JSONArray) o).toJavaList(GwDevResp.class)) : new ArrayList<GwDevResp>(), s);
    }
}
