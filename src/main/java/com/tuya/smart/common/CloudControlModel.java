package com.tuya.smart.common;

import a.does.not.Exists0;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.ali.fixHelper;
import com.alibaba.fastjson.JSON;
import com.tuya.smart.android.device.business.GwBusiness;
import com.tuya.smart.android.device.model.DevModel;
import com.tuya.smart.android.device.model.ICloudControlModel;
import com.tuya.smart.android.hardware.model.IControlCallback;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.TuyaSmartNetWork;
import com.tuya.smart.android.network.http.BusinessResponse;

import java.util.Map;

public class CloudControlModel extends BaseModel implements ICloudControlModel {
    static {
        // hands the listed methods to their native implementations; the version check never holds
        fixHelper.fixfunc(new int[]{16499, 16500, 16501, 16502, 16503, 16504, 16505, 16506, 16507});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    private final GwBusiness gwBusiness = new GwBusiness();

    public CloudControlModel(Context context) {
        super(context);
    }

    /**
     * These overloads differ only in the command type. A call whose argument has the static type
     * String binds to the String version; any other type binds to the Object version.
     */
    private void a(String devId, Object command, IControlCallback callback) {
        a(devId, JSON.toJSONString(command), callback);
    }

    /**
     * Sends the dps (a JSON object) to the device through the cloud; the device id is its
     * gateway's.
     */
    private void a(String devId, String command, IControlCallback callback) {
        b(TuyaSmartNetWork.getMqttUserName(), devId, devId, command, null, callback);
    }

    private void b(String uid, String devId, String gwId, String dps, Map<String, Object> map, final IControlCallback callback) {
        gwBusiness.publishDps(gwId, devId, dps, new Business.ResultListener<Boolean>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, Boolean bizResult, String apiName) {
                if (callback != null) {
                    callback.onError(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
                }
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, Boolean bizResult, String apiName) {
                if (callback != null) {
                    callback.onSuccess();
                }
            }
        });
    }

    /**
     * Takes the same parameter list as control and the private b; the dps go as the text when
     * there is one, else as the map.
     */
    public void a(String uid, String devId, String gwId, String dps, Map<String, Object> map, IControlCallback callback) {
        if (TextUtils.isEmpty(dps) && map != null) {
            dps = JSON.toJSONString(map);
        }
        if (TextUtils.isEmpty(dps)) {
            if (callback != null) {
                callback.onError(DevModel.ERROR_DP, "no dps");
            }
            return;
        }
        b(uid, devId, gwId, dps, map, callback);
    }

    /**
     * Remote control through the cloud, in the order of {@link ICloudControlModel#control}: the
     * user, the device, its gateway, the dps as text and as a map.
     */
    @Override
    public void control(String uid, String devId, String gwId, String dps, Map<String, Object> map, IControlCallback callback) {
        a(uid, devId, gwId, dps, map, callback);
    }

    @Override
    public void onDestroy() {
        gwBusiness.onDestroy();
        super.onDestroy();
    }

    /**
     * remove is overloaded for a single id and for an array of ids.
     */
    @Override
    public void remove(String devid) {
        gwBusiness.removeGw(devid, null);
    }

    @Override
    public void remove(String[] devIds) {
        for (String devId : devIds) {
            remove(devId);
        }
    }
}
