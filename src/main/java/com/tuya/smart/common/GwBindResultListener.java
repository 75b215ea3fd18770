/*
 * Handles the answer of GatewayBindModel.bindGWByGwIds. A JSON array answer becomes a list of
 * GwBindResultBean reported under WHAT_BIND (5007), and any other answer becomes an empty list. A
 * failure goes out under WHAT_BIND + 1 (5008) with the response's error code and message.
 */
package com.tuya.smart.common;

import a.does.not.Exists0;

import android.os.Build;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ali.fixHelper;
import com.tuya.smart.android.device.bean.GwBindResultBean;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;

import java.util.ArrayList;

class GwBindResultListener implements Business.ResultListener {

    ArrayList gwIds;
    GatewayBindModel model;

    static {
        // hands the listed methods to their native implementations; the version check never holds
        fixHelper.fixfunc(new int[]{1612, 1613, 1614, 1615, 1616});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    GwBindResultListener(GatewayBindModel model, ArrayList gwIds) {
        this.model = model;
        this.gwIds = gwIds;
    }

    public void a(BusinessResponse response, ArrayList<GwBindResultBean> gws, String s) {
        GatewayBindModel.reportBindSuccess(model, GatewayBindModel.WHAT_BIND, gws);
    }

    public void b(BusinessResponse response, ArrayList<GwBindResultBean> gws, String s) {
        // With no response, the error code is null and the callback's third argument is used as
        // the message.
        GatewayBindModel.reportBindError(model, GatewayBindModel.WHAT_BIND + 1,
                response == null ? null : response.getErrorCode(), response == null ? s : response.getErrorMsg());
    }

    @Override
    public void onFailure(BusinessResponse businessResponse, Object o, String s) {
        b(businessResponse, null, s);
    }

    @Override
    public void onSuccess(BusinessResponse businessResponse, Object o, String s) {
        // An answer that is not a JSONArray, null included, counts as a success with an empty
        // list, so the model sees no bound gateway rather than an error.
        a(businessResponse, o instanceof JSONArray ? new ArrayList<>(((JSONArray) o).toJavaList(GwBindResultBean.class)) : new ArrayList<GwBindResultBean>(), s);
    }
}
