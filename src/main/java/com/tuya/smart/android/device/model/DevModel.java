package com.tuya.smart.android.device.model;

import a.does.not.Exists0;

import android.content.Context;
import android.os.Build;

import com.ali.fixHelper;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.device.api.IGetDataPointStatCallback;
import com.tuya.smart.android.device.api.IPropertyCallback;
import com.tuya.smart.android.device.bean.GwWrapperBean;
import com.tuya.smart.android.device.business.GwBusiness;
import com.tuya.smart.android.device.enums.DataPointTypeEnum;
import com.tuya.smart.android.hardware.SyteNoHardwareManager;
import com.tuya.smart.android.hardware.model.IControlCallback;
import com.tuya.smart.android.mvp.model.BaseModel;

import java.util.HashMap;
import java.util.Map;

/**
 * Model for one gateway and device. The static controlDevice is the only method here with a Java
 * body; the instance methods are native.
 */
public class DevModel extends BaseModel implements IDevModel {
    public static final String ERROR_DP = "11001";
    public static final String TAG = "DevModelggg";

    /**
     * gw must be non-null, since isEncrypt is called on it first. The result of the hardware
     * manager's control call is returned unchanged.
     */
    public static boolean controlDevice(String gwId, String devId, GwWrapperBean gw, HashMap<String, Object> dpMap) {
        // Stays null for unencrypted gateways, so control then receives a null key rather than an
        // empty one.
        String localKey = null;
        // the local key is only passed on for encrypted gateways
        if (gw.isEncrypt()) {
            // Runs only for encrypted gateways. A null gwBean here throws NullPointerException.
            localKey = gw.gwBean.getLocalKey();
        }
        return SyteNoHardwareManager.getInstance().control(gwId, devId, localKey, dpMap);
    }

    private GwBusiness mGwBusiness;
    private ICloudControlModel mControlModel;
    private String mGwId;
    private String mDevId;

    // hands the listed method ids to fixHelper
    static {
        fixHelper.fixfunc(new int[]{3207, 3208, 3209, 3210, 3211, 3212, 3213, 3214, 3215, 3216, 3217, 3218, 3219, 3220,
                3221, 3222, 3223, 3224});
        // Taken only when SDK_INT is zero or below. Otherwise Exists0 is never referenced at run
        // time.
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }


    /**
     * The body is empty, so mGwBusiness, mControlModel, mGwId and mDevId all stay null.
     */
    public DevModel(Context context, String uid, String gwId) {
    }

    /**
     * The handler is not stored, and the fields stay null as in the other constructor.
     */
    public DevModel(Context context, String uid, String gwId, SafeHandler handler) {
    }

    @Override
    public native void onDestroy() ;

    @Override
    public native void send(String dps, final IControlCallback callback) ;

    @Override
    public native void saveDeviceProperty(final String uid, final String devId, final String key, final String value, final IControlCallback callback) ;

    public native void saveDeviceProperty(final String devId, final String name, final IControlCallback callback) ;

    @Override
    public native void renameGw(final String gwId, final String name, final IControlCallback callback) ;

    public native void getDeviceProperty(final IPropertyCallback<Map> callback) ;

    @Override
    public native void getDeviceProperty(String uid, final String devId, final IPropertyCallback<Map> callback) ;

    @Override
    public native void removeDevice(final IControlCallback callback) ;

    @Override
    public native void getDataPointStat(DataPointTypeEnum type, long offset, int dpId, final String groupId,
                                        final String code,
                                        final IGetDataPointStatCallback callback) ;

    public native void getDataPointStat(DataPointTypeEnum type, long dpId, int limit, String offsetTime,
                                        final IGetDataPointStatCallback callback) ;

    // 拉取数据点状态
    @Override
    public native void getDp(String dpId, final IControlCallback callback) ;

    public native void queryDps(final IControlCallback callback) ;


    private native void sendByMqtt(Map<String, Object> dps, GwWrapperBean gwBean, final IControlCallback callback) ;

    private native void sendByCloud(String params, final IControlCallback callback) ;

    @Override
    public native boolean isIntranetControl() ;


    @Override
    public native boolean intranetControl(String params, final IControlCallback callback) ;

    public native void resetFactory(final IControlCallback callback) ;
}
