package com.tuya.smart.common;

import com.tuya.smart.android.device.bean.PublishBean;
import com.tuya.smart.android.device.bean.PublishBean2_1;
import com.tuya.smart.android.hardware.intranet.api.response.HDpResponse;

/**
 * Encoding of the messages a gateway sends through the cloud (MQTT on {@code smart/mb/in/<gwId>})
 * and over the LAN, protected with the gateway's local key. The cipher and the signature are this
 * project's to define (the device stand-in implements the same); until then the crypto methods
 * are unwritten.
 */
public class PublishCodec {

    private PublishCodec() {
    }

    /**
     * Collects the header fields and the still encrypted payload of a signed publish.
     */
    public static PublishBean parsePublish(String gwId, long t, String pv, int protocol, String data) {
        PublishBean publishBean = new PublishBean();
        publishBean.setGwId(gwId);
        publishBean.setT(t);
        publishBean.setPv(pv);
        publishBean.setProtocol(protocol);
        publishBean.setData(data);
        return publishBean;
    }

    /**
     * The publish with its payload decrypted with the local key; {@code getData()} then holds the
     * payload JSON.
     */
    public static native PublishBean decryptPublish(PublishBean publishBean, String localKey);

    /**
     * Decrypts the payload of a protocol 2.1 publish (after the version and the signature) and
     * parses it; null when it cannot be decrypted or parsed.
     */
    public static native PublishBean2_1 parsePublish2_1(String data, String localKey);

    /**
     * Decrypts the dp report of a LAN gateway of version 3.1 or later; null when it cannot be
     * decrypted or parsed.
     */
    public static native HDpResponse decryptHgwResponse(String data, String localKey);

    /**
     * Signature of a LAN dp report: 16 characters over the version and the encrypted payload.
     */
    public static native String calcSign(String pv, String data, String localKey);
}
