/*
 * Turns gateway commands (device control, Wi-Fi setup in AP mode, dp query, activation) into
 * frames sent over a TCPConnect the caller passes in. Each public method fills a bean, serializes
 * it with fastjson and hands it to request(). request() wraps it in an HRequest envelope with
 * gateway id, device id, MQTT user name, a timestamp in seconds and the frame type, and the
 * envelope's JSON becomes the frame data. The class keeps no connection state, so the connection
 * must already be open; otherwise TCPConnect.send writes nothing and returns false.
 */
package com.tuya.smart.android.hardware.service;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.tuya.smart.android.hardware.intranet.api.request.HRequest;
import com.tuya.smart.android.hardware.intranet.bean.APConfigBean;
import com.tuya.smart.android.hardware.intranet.bean.ControlBean;
import com.tuya.smart.android.hardware.intranet.bean.DpQueryBean;
import com.tuya.smart.android.network.TuyaSmartNetWork;
import com.tuya.smart.common.PublishCodec;
import com.tuya.smart.security.hardware.enums.FrameTypeEnum;

import java.util.Map;

/**
 * Builds and sends the LAN frames ({@link com.tuya.smart.android.hardware.intranet.frame.TuyaFrame})
 * on a gateway's connection. The data of a request frame is an {@link HRequest} as JSON, whose
 * own {@code data} is the JSON of the request's bean.
 */
public class HNetworkManager {
    private static HNetworkManager sInstance;

    /**
     * The singleton is built lazily; synchronized so that two threads cannot each build an
     * instance.
     */
    public static synchronized HNetworkManager getInstance() {
        if (sInstance == null) {
            sInstance = new HNetworkManager();
        }
        return sInstance;
    }

    private HNetworkManager() {
    }

    /**
     * Sends a CONTROL frame with the dps (dp id to value) for one device of the gateway. {@code
     * uuid} is the key the gateway's control requests are encrypted with ({@link
     * PublishCodec#encryptHgwRequest}); without one the request goes as plain JSON.
     */
    public void control(TCPConnect connect, String gwId, String devId, String uuid, Map<String, Object> dps) {
        ControlBean controlBean = new ControlBean();
        controlBean.setUid(TuyaSmartNetWork.getMqttUserName());
        controlBean.setDevId(devId);
        controlBean.setDps(dps);
        // Whole seconds, so 12345678 ms becomes 12345.
        controlBean.setT(System.currentTimeMillis() / 1000);
        String data = PublishCodec.encryptHgwRequest(JSON.toJSONString(controlBean), uuid);
        // The send result is dropped here, unlike queryDp and active, which return it.
        connect.send(FrameTypeEnum.CONTROL.getType(), request(gwId, devId, FrameTypeEnum.CONTROL, data));
    }

    /**
     * Sends an AP_CONFIG frame giving a gateway in AP mode the Wi-Fi to join. Without an ssid
     * there is nothing to give, and nothing is sent.
     */
    public void configAp(TCPConnect connect, String gwId, String ssid, String password) {
        if (TextUtils.isEmpty(ssid)) {
            return;
        }
        APConfigBean apConfigBean = new APConfigBean();
        apConfigBean.setSsid(ssid);
        apConfigBean.setPasswd(password);
        // gwId is passed as the device id too, because the request is addressed to the gateway
        // itself.
        connect.send(FrameTypeEnum.AP_CONFIG.getType(),
                request(gwId, gwId, FrameTypeEnum.AP_CONFIG, JSON.toJSONString(apConfigBean)));
    }

    /**
     * Sends a DP_QUERY frame: the gateway answers with the current dps of the device.
     */
    public boolean queryDp(TCPConnect connect, String gwId, String devId) {
        DpQueryBean dpQueryBean = new DpQueryBean();
        dpQueryBean.setGwId(gwId);
        dpQueryBean.setDevId(devId);
        return connect.send(FrameTypeEnum.DP_QUERY.getType(),
                request(gwId, devId, FrameTypeEnum.DP_QUERY, JSON.toJSONString(dpQueryBean)));
    }

    /**
     * Sends an ACTIVE frame with the activation data (the JSON of an {@code ActiveBean}).
     */
    public boolean active(TCPConnect connect, String gwId, String data) {
        return connect.send(FrameTypeEnum.ACTIVE.getType(), request(gwId, gwId, FrameTypeEnum.ACTIVE, data));
    }

    /**
     * Shared envelope builder. The type is set on the frame by the caller and is also written
     * inside the JSON here, so the receiver can read it from either place.
     */
    private static String request(String gwId, String devId, FrameTypeEnum type, String data) {
        HRequest request = new HRequest();
        request.setGwId(gwId);
        request.setDevId(devId);
        request.setUid(TuyaSmartNetWork.getMqttUserName());
        request.setT(System.currentTimeMillis() / 1000);
        request.setType(type.getType());
        request.setData(data);
        return JSON.toJSONString(request);
    }
}
