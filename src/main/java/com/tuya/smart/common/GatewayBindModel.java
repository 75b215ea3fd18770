/*
 * Wraps the cloud requests of the gateway activation flow: an activator token, the gateways or
 * devices activated with a token, binding gateways, device info and lookup by id. Each request
 * method builds session-bound ApiParams at version 1.0 and sends them through the one GwBusiness
 * with a listener class of this package. Those listeners decode the JSON and call the static
 * forwarders, which pass the outcome to resultSuccess or resultError with a WHAT_ code.
 * getGwDevByGwId differs: its listener is the caller's own. onDestroy shuts the GwBusiness down.
 */
package com.tuya.smart.common;

import a.does.not.Exists0;

import android.content.Context;
import android.os.Build;

import com.ali.fixHelper;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.device.api.response.GwDevResp;
import com.tuya.smart.android.device.bean.DeviceInfoBean;
import com.tuya.smart.android.device.business.GwBusiness;
import com.tuya.smart.android.device.model.IECBindModel;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.android.network.ApiParams;
import com.tuya.smart.sdk.DeviceBusiness;
import com.tuya.smart.android.network.Business;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;

public class GatewayBindModel extends BaseModel implements IECBindModel {
    private GwBusiness gwBusiness;

    static {
        // hands the listed methods to their native implementations; the version check never holds
        fixHelper.fixfunc(new int[]{16612, 16613, 16614, 16615, 16616, 16617, 16618, 16619, 16620, 16621});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    /**
     * Static forwarders let listener classes in this package report success or error on the model.
     * Every success forwarder has a matching error forwarder. All success forwarders behave the
     * same, and so do all error forwarders, so callers differ only in which forwarder they call.
     */
    static void reportActiveTokenSuccess(GatewayBindModel model, int what, Object data) {
        model.resultSuccess(what, data);
    }

    static void reportActiveTokenError(GatewayBindModel model, int what, String errorCode, String errorMsg) {
        model.resultError(what, errorCode, errorMsg);
    }

    static void reportGwListSuccess(GatewayBindModel model, int what, Object data) {
        model.resultSuccess(what, data);
    }

    static void reportGwListError(GatewayBindModel model, int what, String errorCode, String errorMsg) {
        model.resultError(what, errorCode, errorMsg);
    }

    static void reportDevListSuccess(GatewayBindModel model, int what, Object data) {
        model.resultSuccess(what, data);
    }

    static void reportDevListError(GatewayBindModel model, int what, String errorCode, String errorMsg) {
        model.resultError(what, errorCode, errorMsg);
    }

    static void reportBindSuccess(GatewayBindModel model, int what, Object data) {
        model.resultSuccess(what, data);
    }

    static void reportBindError(GatewayBindModel model, int what, String errorCode, String errorMsg) {
        model.resultError(what, errorCode, errorMsg);
    }

    static void reportDeviceInfoSuccess(GatewayBindModel model, int what, Object data) {
        model.resultSuccess(what, data);
    }

    static void reportDeviceInfoError(GatewayBindModel model, int what, String errorCode, String errorMsg) {
        model.resultError(what, errorCode, errorMsg);
    }

    static void reportDevByIdSuccess(GatewayBindModel model, int what, Object data) {
        model.resultSuccess(what, data);
    }

    static void reportDevByIdError(GatewayBindModel model, int what, String errorCode, String errorMsg) {
        model.resultError(what, errorCode, errorMsg);
    }

    /**
     * Used by GatewayDeviceInfoListener when the answer lacks the device asked for. It reports
     * under WHAT_DEVICE_INFO + 1 with code DEVICE_NOT_FOUND, the same way as a failed call.
     */
    static void reportDeviceNotFound(GatewayBindModel model, int what, String errorCode, String errorMsg) {
        model.resultError(what, errorCode, errorMsg);
    }

    /**
     * Messages this model posts to its handler: each result, then (what + 1) for its error. The
     * obj is a Result holding the ActiveTokenBean, the GwDevResp list, the GwBindResultBean list or
     * the DeviceInfoBean.
     */
    public static final int WHAT_ACTIVE_TOKEN = 5001;
    /**
     * The codes are odd and two apart, so each error code (what + 1) falls between two results and
     * none collide. For example, WHAT_GW_LIST 5003 fails as 5004.
     */
    public static final int WHAT_GW_LIST = 5003;
    public static final int WHAT_DEV_LIST = 5005;
    public static final int WHAT_BIND = 5007;
    public static final int WHAT_DEVICE_INFO = 5009;
    public static final int WHAT_DEV_BY_ID = 5011;

    /** Action names of the activation flow in the cloud. */
    public static final String API_GW_LIST_BY_TOKEN = "device.activator.gw.list";
    public static final String API_DEV_LIST_BY_TOKEN = "device.activator.dev.list";
    public static final String API_BIND_GW = "device.gw.bind";
    public static final String API_DEVICE_INFO = "device.info.list";
    public static final String API_GW_GET = "device.gw.get";
    /**
     * Sent by queryGwDevById together with the gwId and the device ids as a JSON array string.
     */
    public static final String API_DEV_BY_IDS = "device.list.ids";

    /**
     * Lets GatewayDeviceInfoListener reach the private lookup a.
     */
    static DeviceInfoBean findDeviceInfo(GatewayBindModel model, String gwId, ArrayList<DeviceInfoBean> devInfoBeans) {
        return model.a(gwId, devInfoBeans);
    }

    public GatewayBindModel(Context context, SafeHandler handler) {
        super(context, handler);
        gwBusiness = new GwBusiness();
    }

    private DeviceInfoBean a(String gwId, ArrayList<DeviceInfoBean> devInfoBeans) {
        // the info of the device asked for: the one whose id (or gateway id) is gwId
        if (devInfoBeans == null || gwId == null) {
            return null;
        }
        for (DeviceInfoBean bean : devInfoBeans) {
            // An entry matches on its device id or its gateway id, and the first match in list
            // order is returned.
            if (bean != null && (gwId.equals(bean.getDevId()) || gwId.equals(bean.getGwId()))) {
                return bean;
            }
        }
        return null;
    }

    @Override
    public void bindGWByGwIds(ArrayList<String> gwIds, String token) {
        ApiParams params = new ApiParams(API_BIND_GW, "1.0");
        params.setSessionRequire(true);
        // The gateway ids go as one JSON array string, such as ["g1","g2"]. The outcome comes back
        // under WHAT_BIND.
        params.putPostData("gwIds", JSON.toJSONString(gwIds));
        params.putPostData("token", token);
        gwBusiness.asyncRequest(params, Object.class, new GwBindResultListener(this, gwIds));
    }

    @Override
    public void getDevListByToken(String token) {
        ApiParams params = new ApiParams(API_DEV_LIST_BY_TOKEN, "1.0");
        params.setSessionRequire(true);
        params.putPostData("token", token);
        gwBusiness.asyncRequest(params, Object.class, new GwDevQueryListener(this));
    }

    @Override
    public void getDeviceInfo(String gwId, String devId) {
        // devIds holds one element, so the cloud is asked about a single device. The listener then
        // looks for devId in the answer, or for gwId when devId is null.
        ArrayList<String> devIds = new ArrayList<>();
        devIds.add(devId);
        ApiParams params = new ApiParams(API_DEVICE_INFO, "1.0");
        params.setSessionRequire(true);
        params.putPostData("gwId", gwId);
        params.putPostData("devIds", JSON.toJSONString(devIds));
        gwBusiness.asyncRequest(params, Object.class, new GatewayDeviceInfoListener(this, gwId, devIds, devId));
    }

    @Override
    public void getGWListByToken(String token) {
        ApiParams params = new ApiParams(API_GW_LIST_BY_TOKEN, "1.0");
        params.setSessionRequire(true);
        params.putPostData("token", token);
        gwBusiness.asyncRequest(params, Object.class, new GwDevListListener(this));
    }

    @Override
    public void getGwActiveToken() {
        // No parameter beyond the session is sent. ActiveTokenListener turns a JSONObject answer
        // into an ActiveTokenBean.
        ApiParams params = new ApiParams(DeviceBusiness.API_ACTIVATOR_TOKEN, "1.0");
        params.setSessionRequire(true);
        gwBusiness.asyncRequest(params, Object.class, new ActiveTokenListener(this));
    }

    @Override
    public void getGwDevByGwId(String gwId, Business.ResultListener<ArrayList<GwDevResp>> listener) {
        ApiParams params = new ApiParams(API_GW_GET, "1.0");
        params.setSessionRequire(true);
        params.putPostData("gwId", gwId);
        // Unlike the other requests, asyncArrayList parses this answer into GwDevResp and gives it
        // straight to the caller's listener, so no WHAT_ code is reported.
        gwBusiness.asyncArrayList(params, GwDevResp.class, listener);
    }

    @Override
    public void onDestroy() {
        gwBusiness.onDestroy();
        super.onDestroy();
    }

    @Override
    public void queryGwDevById(ArrayList<String> devIds, String gwId) {
        ApiParams params = new ApiParams(API_DEV_BY_IDS, "1.0");
        params.setSessionRequire(true);
        params.putPostData("gwId", gwId);
        params.putPostData("devIds", JSON.toJSONString(devIds));
        // Reported under WHAT_DEV_BY_ID as a list of GwDevResp. An answer that is not a JSON array
        // gives an empty list.
        gwBusiness.asyncRequest(params, Object.class, new GwDevByIdListener(this));
    }
}
