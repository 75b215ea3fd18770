package com.tuya.smart.android.device.model;

import a.does.not.Exists0;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.ali.fixHelper;
import com.alibaba.fastjson.JSON;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.device.SyteNoDevice;
import com.tuya.smart.android.device.api.IGetDataPointStatCallback;
import com.tuya.smart.android.device.api.IPropertyCallback;
import com.tuya.smart.android.device.bean.DevWrapperBean;
import com.tuya.smart.android.device.bean.GwWrapperBean;
import com.tuya.smart.android.device.business.GwBusiness;
import com.tuya.smart.android.device.enums.DataPointTypeEnum;
import com.tuya.smart.android.device.utils.DevUtil;
import com.tuya.smart.android.hardware.SyteNoHardwareManager;
import com.tuya.smart.android.hardware.model.IControlCallback;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.android.network.TuyaSmartNetWork;
import com.tuya.smart.common.CloudControlModel;
import com.tuya.smart.common.DeviceEventDispatcher;
import com.tuya.smart.common.MqttClientModel;
import com.tuya.smart.common.PublishCodec;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Model for one gateway and device: control over the LAN, MQTT or the cloud, and the device's
 * cloud operations.
 */
public class DevModel extends BaseModel implements IDevModel {
    public static final String ERROR_DP = "11001";
    /**
     * The device is not among the user's loaded devices.
     */
    public static final String ERROR_DEVICE = "11002";
    /**
     * Topics the gateways take commands on through the cloud, followed by the gateway id.
     */
    public static final String TOPIC_GW_PREFIX = "smart/gw/";
    /**
     * Protocol number of a control message sent to a gateway.
     */
    public static final int PROTOCOL_CONTROL = 5;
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
    private static final AtomicInteger sSeq = new AtomicInteger();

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
     * A model for the gateway's own device: its id is the gateway id.
     */
    public DevModel(Context context, String uid, String gwId) {
        super(context);
        mGwId = gwId;
        mDevId = gwId;
        mGwBusiness = new GwBusiness();
        mControlModel = new CloudControlModel(context);
    }

    /**
     * Like the other constructor; results that go through a handler go to this one.
     */
    public DevModel(Context context, String uid, String gwId, SafeHandler handler) {
        this(context, uid, gwId);
        mHandler = handler;
    }

    @Override
    public void onDestroy() {
        mGwBusiness.onDestroy();
        ((CloudControlModel) mControlModel).onDestroy();
        super.onDestroy();
    }

    /**
     * Checks the dps against the device's schema, then sends them the nearest way: over the LAN
     * when the gateway is connected there, else through MQTT while it is up and the device is
     * online in the cloud, else through a cloud request.
     */
    @Override
    public void send(String dps, final IControlCallback callback) {
        GwWrapperBean gw = SyteNoDevice.getInstance().getGw(mGwId);
        if (gw == null) {
            callback.onError(ERROR_DEVICE, "no device " + mGwId);
            return;
        }
        LinkedHashMap<String, Object> dpMap;
        try {
            dpMap = JSON.parseObject(dps, new DpsMapTypeReference(this));
        } catch (RuntimeException e) {
            dpMap = null;
        }
        boolean valid;
        try {
            valid = dpMap != null && DevUtil.checkSendCommond(mGwId, mDevId, dpMap);
        } catch (ClassCastException e) {
            valid = false;
        }
        if (!valid) {
            callback.onError(ERROR_DP, "invalid dps " + dps);
            return;
        }
        String params = DevUtil.encodeRaw(mGwId, mDevId, dps, dpMap);
        if (isIntranetControl() && intranetControl(params, callback)) {
            return;
        }
        if (gw.isCloudOnline() && MqttClientModel.getInstance().isRealConnect()) {
            sendByMqtt(dpMap, gw, callback);
        } else {
            sendByCloud(params, callback);
        }
    }

    @Override
    public void saveDeviceProperty(final String uid, final String devId, final String key, final String value, final IControlCallback callback) {
        mGwBusiness.saveDeviceProperty(devId, key, value, new DevPropertySaveListener(this, callback));
    }

    /**
     * Saves one property of this model's device.
     */
    public void saveDeviceProperty(final String key, final String value, final IControlCallback callback) {
        saveDeviceProperty(null, mDevId, key, value, callback);
    }

    @Override
    public void renameGw(final String gwId, final String name, final IControlCallback callback) {
        mGwBusiness.renameGw(gwId, name, new GwRenameListener(this, callback, name));
    }

    public void getDeviceProperty(final IPropertyCallback<Map> callback) {
        getDeviceProperty(null, mDevId, callback);
    }

    @Override
    public void getDeviceProperty(String uid, final String devId, final IPropertyCallback<Map> callback) {
        mGwBusiness.getDeviceProperty(devId, new DevPropertyListener(this, callback));
    }

    @Override
    public void removeDevice(final IControlCallback callback) {
        mGwBusiness.removeGw(mGwId, new DevRemoveListener(this, callback));
    }

    @Override
    public void getDataPointStat(DataPointTypeEnum type, long offset, int dpId, final String groupId,
                                 final String code,
                                 final IGetDataPointStatCallback callback) {
        mGwBusiness.getDataPointStat(mDevId, dpId, type.getType(), offset, 0, groupId, code, new DataPointStatListener(this, callback));
    }

    /**
     * @param offsetTime milliseconds since 1970 the periods are counted back from; empty for now
     */
    public void getDataPointStat(DataPointTypeEnum type, long dpId, int limit, String offsetTime,
                                 final IGetDataPointStatCallback callback) {
        long offset = 0;
        if (!TextUtils.isEmpty(offsetTime)) {
            try {
                offset = Long.parseLong(offsetTime);
            } catch (NumberFormatException e) {
                callback.onError(ERROR_DP, "invalid time " + offsetTime);
                return;
            }
        }
        mGwBusiness.getDataPointStat(mDevId, (int) dpId, type.getType(), offset, limit, null, null, new DataPointStatListener(this, callback));
    }

    // 拉取数据点状态
    /**
     * Asks the device to report the dps: over the LAN when the gateway is connected there, else
     * through the cloud. The values come back as a dp update.
     */
    @Override
    public void getDp(String dpId, final IControlCallback callback) {
        if (isIntranetControl() && SyteNoHardwareManager.getInstance().queryDp(mDevId)) {
            callback.onSuccess();
            return;
        }
        mGwBusiness.queryDps(mGwId, mDevId, dpId, new DpQueryListener(this, callback));
    }

    public void queryDps(final IControlCallback callback) {
        getDp(null, callback);
    }


    private void sendByMqtt(Map<String, Object> dps, GwWrapperBean gwBean, final IControlCallback callback) {
        String message = PublishCodec.encodePublish2_1(PROTOCOL_CONTROL, sSeq.incrementAndGet(),
                System.currentTimeMillis() / 1000, mDevId, dps, gwBean.getGwBean().getLocalKey());
        MqttClientModel.getInstance().publish(TOPIC_GW_PREFIX + mGwId, message, callback);
    }

    private void sendByCloud(String params, final IControlCallback callback) {
        LinkedHashMap<String, Object> dpMap = JSON.parseObject(params, new ParamsMapTypeReference(this));
        mControlModel.control(TuyaSmartNetWork.getMqttUserName(), mDevId, mGwId, params, dpMap, callback);
    }

    @Override
    public boolean isIntranetControl() {
        GwWrapperBean gw = SyteNoDevice.getInstance().getGw(mGwId);
        return gw != null && gw.isIntranetControl();
    }


    /**
     * Sends the dps (a JSON object) over the gateway's LAN connection; the callback hears of
     * success once they are sent.
     */
    @Override
    public boolean intranetControl(String params, final IControlCallback callback) {
        GwWrapperBean gw = SyteNoDevice.getInstance().getGw(mGwId);
        if (gw == null || !gw.isIntranetControl()) {
            return false;
        }
        LinkedHashMap<String, Object> dpMap = JSON.parseObject(params, new ParamsMapTypeReference(this));
        boolean sent = controlDevice(mGwId, mDevId, gw, dpMap);
        if (sent && callback != null) {
            callback.onSuccess();
        }
        return sent;
    }

    /**
     * Removes the device from the user in the cloud and has it forget its network.
     */
    public void resetFactory(final IControlCallback callback) {
        mGwBusiness.resetFactory(mGwId, mDevId, new DevResetFactoryListener(this, callback));
    }

    /**
     * The device left the user (removed or reset): it goes from the device cache and the lists.
     */
    void removeLocal() {
        GwWrapperBean gw = SyteNoDevice.getInstance().getGw(mGwId);
        SyteNoDevice.getInstance().removeGw(mGwId, gw != null && gw.getGwBean() != null && gw.getGwBean().getIsShare());
    }

    /**
     * The device was renamed in the cloud: the cached gateway and device take the name.
     */
    void renamed(String name) {
        GwWrapperBean gw = SyteNoDevice.getInstance().getGw(mGwId);
        if (gw != null) {
            gw.getGwBean().setName(name);
            DevWrapperBean dev = gw.getDevMap() == null ? null : gw.getDevMap().get(mDevId);
            if (dev != null) {
                dev.getDevBean().setName(name);
            }
        }
        DeviceEventDispatcher.notifyDevUpdate(mGwId, mDevId);
    }
}
