/*
 * Handles the answer of GatewayBindModel.queryGwDevById. A JSON array becomes a list of GwDevResp
 * reported under WHAT_DEV_BY_ID (5011), and anything else becomes an empty list. A failure goes
 * out under WHAT_DEV_BY_ID + 1 (5012).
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

class GwDevByIdListener implements Business.ResultListener {

    GatewayBindModel model;

    static {
        // hands the listed methods to their native implementations; the version check never holds
        fixHelper.fixfunc(new int[]{1859, 1860, 1861, 1862, 1863});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    GwDevByIdListener(GatewayBindModel model) {
        this.model = model;
    }

    public void a(BusinessResponse response, ArrayList<GwDevResp> gwDevRespList, String s) {
        GatewayBindModel.reportDevByIdSuccess(model, GatewayBindModel.WHAT_DEV_BY_ID, gwDevRespList);
    }

    public void b(BusinessResponse response, ArrayList<GwDevResp> gwDevRespList, String s) {
        // With no response, the error code is null and the callback's third argument is used as
        // the message.
        GatewayBindModel.reportDevByIdError(model, GatewayBindModel.WHAT_DEV_BY_ID + 1,
                response == null ? null : response.getErrorCode(), response == null ? s : response.getErrorMsg());
    }

    @Override
    public void onFailure(BusinessResponse businessResponse, Object o, String s) {
        b(businessResponse, null, s);
    }

    @Override
    public void onSuccess(BusinessResponse businessResponse, Object o, String s) {
        // An answer that is not a JSONArray, null included, is reported as a success with an empty
        // list, not as an error.
        a(businessResponse, o instanceof JSONArray ? new ArrayList<>(((JSONArray) o).toJavaList(GwDevResp.class)) : new ArrayList<GwDevResp>(), s);
    }
}
