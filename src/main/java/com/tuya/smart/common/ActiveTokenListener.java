/*
 * Relays the answer to GatewayBindModel.getGwActiveToken back to that model. A JSONObject answer
 * is turned into an ActiveTokenBean and reported under WHAT_ACTIVE_TOKEN. A failure is reported
 * under WHAT_ACTIVE_TOKEN + 1 with the response's error code and message.
 */
package com.tuya.smart.common;

import a.does.not.Exists0;

import android.os.Build;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ali.fixHelper;
import com.tuya.smart.android.device.bean.ActiveTokenBean;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;

class ActiveTokenListener implements Business.ResultListener {

    GatewayBindModel model;

    static {
        // hands the listed methods to their native implementations; the version check never holds
        fixHelper.fixfunc(new int[]{3098, 3099, 3100, 3101, 3102});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    ActiveTokenListener(GatewayBindModel model) {
        this.model = model;
    }

    public void a(BusinessResponse response, ActiveTokenBean bean, String s) {
        GatewayBindModel.reportActiveTokenSuccess(model, GatewayBindModel.WHAT_ACTIVE_TOKEN, bean);
    }

    public void b(BusinessResponse response, ActiveTokenBean bean, String s) {
        // With no response, the error code is null and the callback's third argument is used as
        // the message.
        GatewayBindModel.reportActiveTokenError(model, GatewayBindModel.WHAT_ACTIVE_TOKEN + 1,
                response == null ? null : response.getErrorCode(), response == null ? s : response.getErrorMsg());
    }

    @Override
    public void onFailure(BusinessResponse businessResponse, Object o, String s) {
        b(businessResponse, null, s);
    }

    @Override
    public void onSuccess(BusinessResponse businessResponse, Object o, String s) {
        // Any answer that is not a JSONObject, null included, is reported as a success with a null
        // bean. When EzConfigSearch receives it, that null bean ends as a TOKEN_EMPTY error.
        a(businessResponse, o instanceof JSONObject ? ((JSONObject) o).toJavaObject(ActiveTokenBean.class) : null, s);
    }
}
