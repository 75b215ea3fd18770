package com.tuya.smart.android.hardware;

import a.does.not.Exists0;

import android.os.Build;
import android.text.TextUtils;

import com.ali.fixHelper;
import com.alibaba.fastjson.JSON;
import com.tuya.smart.android.hardware.api.IHardwareCheckCallback;
import com.tuya.smart.android.hardware.intranet.bean.ActiveBean;
import com.tuya.smart.android.hardware.intranet.bean.HgwBean;
import com.tuya.smart.android.hardware.model.IControlModel;
import com.tuya.smart.android.hardware.model.ITransferModel;
import com.tuya.smart.android.hardware.model.TransferModel;
import com.tuya.smart.android.network.TuyaSmartNetWork;
import com.tuya.smart.sdk.TuyaSdk;
import com.tuya.smart.security.hardware.enums.GwModeEnum;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

/**
 * Process-wide singleton. Obtain it only through getInstance().
 */
public class SyteNoHardwareManager {
    private ITransferModel mTransferModel;
    private IControlModel mControlModel;
    private static SyteNoHardwareManager sInstance;

    static {
        fixHelper.fixfunc(new int[]{10895, 10896, 10897, 10898, 10899, 10900, 10901, 10902, 10903, 10904, 10905, 10906});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    /**
     * Synchronized so that concurrent first calls still create just one instance. The first call
     * also runs checkServiceAndStart() through the constructor.
     */
    public static synchronized SyteNoHardwareManager getInstance() {
        if (sInstance == null) {
            sInstance = new SyteNoHardwareManager();
        }
        return sInstance;
    }

    /**
     * Private, so getInstance() stays the only way to get an instance.
     */
    private SyteNoHardwareManager() {
        checkServiceAndStart();
    }

    /**
     * Stops LAN discovery and unbinds the transfer service; the next getInstance() starts anew.
     */
    public void onDestroy() {
        if (mTransferModel != null) {
            mTransferModel.stop();
        }
        synchronized (SyteNoHardwareManager.class) {
            if (sInstance == this) {
                sInstance = null;
            }
        }
    }

    /**
     * Binds the gateway transfer service and starts LAN discovery, once.
     */
    public void checkServiceAndStart() {
        if (mTransferModel == null) {
            TransferModel model = new TransferModel(TuyaSdk.getApplication());
            mTransferModel = model;
            mControlModel = model;
        }
        mTransferModel.start();
    }

    /**
     * Returns a SyteNoHardwareManager so further calls can be chained after it.
     */
    public SyteNoHardwareManager setFilter(IHardwareCheckCallback filter) {
        mTransferModel.setFilter(filter);
        return this;
    }

    /**
     * The gateways connected on the LAN.
     */
    public List<HgwBean> queryDevList() {
        return mTransferModel.queryGw();
    }

    /**
     * The gateway of the device (its id is the gateway's) if it is connected on the LAN, else
     * null.
     */
    public HgwBean getDevById(String devId) {
        return mTransferModel.getGw(devId);
    }

    /**
     * Sends the activation (user, token and the cloud addresses the device is to use) to each
     * listed gateway on the LAN; true when it reached at least one.
     */
    public boolean active(String uid, String token, String[] devIdList) {
        if (devIdList == null) {
            return false;
        }
        String[] mqttUrls = TuyaSmartNetWork.getGwMqttUrls();
        ActiveBean activeBean = new ActiveBean();
        activeBean.setUid(uid);
        activeBean.setToken(token);
        activeBean.setHttpUrl(TuyaSmartNetWork.getGwApiUrl());
        activeBean.setMqUrl(mqttUrls.length > 0 ? mqttUrls[0] + ":" + TuyaSmartNetWork.getMqttPort() : null);
        activeBean.setTimeZone(TimeZone.getDefault().getID());
        String data = JSON.toJSONString(activeBean);
        boolean sent = false;
        for (String devId : devIdList) {
            sent |= mTransferModel.active(devId, data);
        }
        return sent;
    }

    /**
     * Gives the gateways found in AP mode the Wi-Fi to join; true when there was one. The token
     * goes with the activation ({@link #active}), not with the Wi-Fi.
     */
    public boolean configAp(String ssid, String pwd, String token) {
        boolean given = false;
        for (HgwBean gw : mTransferModel.queryGw()) {
            if (gw.getMode() == GwModeEnum.AP.getType()) {
                given |= mControlModel.configAp(gw.getGwId(), ssid, pwd);
            }
        }
        return given;
    }

    /**
     * Asks the device's gateway on the LAN for the device's dps; they come back as a LAN
     * response.
     */
    public boolean queryDp(String devId) {
        return mControlModel.queryDp(devId, devId);
    }

    /**
     * Sends the dps (a JSON object) with the extra entries of {@code snMap} to the device over the
     * LAN, unencrypted.
     */
    public boolean controlDevice(String devId, String dpValue, HashMap<String, Object> snMap) {
        Map<String, Object> dps = new LinkedHashMap<>();
        if (!TextUtils.isEmpty(dpValue)) {
            dps.putAll(JSON.parseObject(dpValue));
        }
        if (snMap != null) {
            dps.putAll(snMap);
        }
        return control(devId, devId, null, dps);
    }

    /**
     * Sends the dps to the device over its gateway's LAN connection; {@code uid} names the
     * gateway, {@code localKey} encrypts the request (null for a gateway that takes it plain).
     * False when the gateway is not connected or a frame could not be sent.
     */
    public boolean control(String uid, String devId, String localKey, Map<String, Object> dpsMap) {
        return mControlModel.control(uid, devId, localKey, dpsMap);
    }

    /**
     * Drops the device's gateway from the LAN connections.
     */
    public void removeDevice(String devId) {
        mTransferModel.removeGw(devId);
    }
}
