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
import com.tuya.smart.android.network.Business;

import java.util.ArrayList;

/**
 * The gateway binding model. It creates its own business object and passes results out through the
 * inherited resultSuccess and resultError.
 */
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
     * same, and so do all error forwarders, so callers differ only in which number they call.
     */
    static void access$3200(GatewayBindModel model, int what, Object data) {
        model.resultSuccess(what, data);
    }

    static void access$3300(GatewayBindModel model, int what, String errorCode, String errorMsg) {
        model.resultError(what, errorCode, errorMsg);
    }

    static void access$3400(GatewayBindModel model, int what, Object data) {
        model.resultSuccess(what, data);
    }

    static void access$3500(GatewayBindModel model, int what, String errorCode, String errorMsg) {
        model.resultError(what, errorCode, errorMsg);
    }

    static void access$3600(GatewayBindModel model, int what, Object data) {
        model.resultSuccess(what, data);
    }

    static void access$3700(GatewayBindModel model, int what, String errorCode, String errorMsg) {
        model.resultError(what, errorCode, errorMsg);
    }

    static void access$3800(GatewayBindModel model, int what, Object data) {
        model.resultSuccess(what, data);
    }

    static void access$3900(GatewayBindModel model, int what, String errorCode, String errorMsg) {
        model.resultError(what, errorCode, errorMsg);
    }

    static void access$4000(GatewayBindModel model, int what, Object data) {
        model.resultSuccess(what, data);
    }

    static void access$4100(GatewayBindModel model, int what, String errorCode, String errorMsg) {
        model.resultError(what, errorCode, errorMsg);
    }

    static void access$4200(GatewayBindModel model, int what, Object data) {
        model.resultSuccess(what, data);
    }

    static void access$4300(GatewayBindModel model, int what, String errorCode, String errorMsg) {
        model.resultError(what, errorCode, errorMsg);
    }

    /**
     * An error forwarder with no success partner.
     */
    static void access$4400(GatewayBindModel model, int what, String errorCode, String errorMsg) {
        model.resultError(what, errorCode, errorMsg);
    }

    /**
     * gwBusiness is created here, so it is set once the constructor returns.
     */
    public GatewayBindModel(Context context, SafeHandler handler) {
        super(context, handler);
        gwBusiness = new GwBusiness();
    }

    private native DeviceInfoBean a(String gwId, ArrayList<DeviceInfoBean> devInfoBeans);

    @Override
    public native void bindGWByGwIds(ArrayList<String> gwIds, String token);

    @Override
    public native void getDevListByToken(String token);

    @Override
    public native void getDeviceInfo(String gwId, String devId);

    @Override
    public native void getGWListByToken(String token);

    @Override
    public native void getGwActiveToken();

    @Override
    public native void getGwDevByGwId(String gwId, Business.ResultListener<ArrayList<GwDevResp>> listener);

    @Override
    public native void onDestroy();

    @Override
    public native void queryGwDevById(ArrayList<String> devIds, String gwId);
}
