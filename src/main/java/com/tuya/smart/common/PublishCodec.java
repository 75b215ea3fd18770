/*
 * Builds and reads the encrypted, signed messages exchanged with a gateway using its local key.
 * The encoders serialize fields to JSON, encrypt them with CryptoUtils, and prefix a version and a
 * SignCalculator signature. The decoders decrypt with CryptoUtils, parse with fastjson, and map
 * fields onto beans. Empty data or key, failed decryption and malformed JSON all make the decoders
 * return null. The signature is computed for outgoing messages but never checked on incoming ones.
 */
package com.tuya.smart.common;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.device.bean.CloudControlBean2_1;
import com.tuya.smart.android.device.bean.PublishBean;
import com.tuya.smart.android.device.bean.PublishBean2_1;
import com.tuya.smart.android.hardware.intranet.api.response.HDpResponse;

import java.util.Map;

import unnamed.CryptoUtils;

/**
 * Encoding of the messages a gateway sends through the cloud (MQTT on {@code smart/mb/in/<gwId>})
 * and over the LAN, protected with the gateway's local key. This project's scheme (the device
 * stand-in implements the same): the payload is JSON, encrypted with AES (ECB, PKCS#5 padding)
 * keyed with the bytes of the local key and written as hex; a protocol 2.1 message and a LAN dp
 * report of version 3.1 are the version (3 characters), the signature ({@link SignCalculator},
 * 16 characters) and the encrypted payload.
 */
public class PublishCodec {

    /**
     * Version of the messages this app sends through the cloud.
     */
    public static final String PV_2_1 = "2.1";
    /**
     * Version of the LAN frames this app sends to a gateway of version 3.1 or later.
     */
    public static final String LAN_3_1 = "3.1";

    private PublishCodec() {
    }

    /**
     * Collects the header fields and the still encrypted payload of a signed publish.
     */
    public static PublishBean parsePublish(String gwId, long t, String pv, int protocol, String data) {
        // Fields are copied as given, with no check of the signature, version or data.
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
    public static PublishBean decryptPublish(PublishBean publishBean, String localKey) {
        // When the data or key is empty, decrypt yields an empty string, so the copy carries an
        // empty payload rather than null. All other fields are copied unchanged.
        return parsePublish(publishBean.getGwId(), publishBean.getT(), publishBean.getPv(),
                publishBean.getProtocol(), decrypt(publishBean.getData(), localKey));
    }

    /**
     * Decrypts the payload of a protocol 2.1 publish (after the version and the signature) and
     * parses it; null when it cannot be decrypted or parsed.
     */
    public static PublishBean2_1 parsePublish2_1(String data, String localKey) {
        JSONObject json = decryptJson(data, localKey);
        if (json == null) {
            return null;
        }
        PublishBean2_1 publishBean = new PublishBean2_1();
        publishBean.setProtocol(json.getIntValue("protocol"));
        // A missing s becomes -1, so an absent value can be told apart from an explicit 0, which
        // getIntValue would also return for a missing key.
        publishBean.setS(json.containsKey("s") ? json.getIntValue("s") : -1);
        // A missing t reads as 0 from getLongValue; a missing protocol also reads as 0.
        publishBean.setT(json.getLongValue("t"));
        // Without a data object, the bean's data is left unset, and a bean is still returned.
        JSONObject content = json.getJSONObject("data");
        if (content != null) {
            CloudControlBean2_1 control = new CloudControlBean2_1();
            control.setDevId(content.getString("devId"));
            JSONObject dps = content.getJSONObject("dps");
            // getInnerMap exposes the parsed object's own map, not a copy; a missing dps leaves
            // the dps null.
            control.setDps(dps == null ? null : dps.getInnerMap());
            publishBean.setData(control);
        }
        return publishBean;
    }

    /**
     * Decrypts the dp report of a LAN gateway of version 3.1 or later; null when it cannot be
     * decrypted or parsed.
     */
    public static HDpResponse decryptHgwResponse(String data, String localKey) {
        JSONObject json = decryptJson(data, localKey);
        if (json == null) {
            return null;
        }
        HDpResponse response = new HDpResponse();
        response.setDevId(json.getString("devId"));
        response.setT(json.getLongValue("t"));
        response.setS(json.containsKey("s") ? json.getIntValue("s") : -1);
        // dps is kept as JSON text rather than a map; getString renders an object value back to
        // its JSON string.
        response.setDps(json.getString("dps"));
        return response;
    }

    /**
     * Signature of a LAN dp report: 16 characters over the version and the encrypted payload.
     */
    public static String calcSign(String pv, String data, String localKey) {
        // The version, payload and key go to SignCalculator as they are; this is the same value
        // encodePublish2_1 and encryptHgwRequest embed.
        return SignCalculator.calculate(pv, data, localKey);
    }

    /**
     * A protocol 2.1 message the app sends to a gateway through the cloud: version, signature and
     * the encrypted {@code {protocol, s, t, data: {devId, dps}}}.
     */
    public static String encodePublish2_1(int protocol, int s, long t, String devId, Map<String, Object> dps,
                                          String localKey) {
        JSONObject data = new JSONObject();
        data.put("devId", devId);
        data.put("dps", dps);
        JSONObject json = new JSONObject();
        json.put("protocol", protocol);
        json.put("s", s);
        json.put("t", t);
        json.put("data", data);
        String payload = CryptoUtils.encrypt(json.toJSONString(), localKey);
        // Layout example: "2.1", then the 16-character signature, then the hex payload, so a
        // receiver splits it at offsets 3 and 19.
        return PV_2_1 + SignCalculator.calculate(PV_2_1, payload, localKey) + payload;
    }

    /**
     * A LAN request for a gateway of version 3.1 or later: version, signature and the encrypted
     * text. Without a key the text goes as it is.
     */
    public static String encryptHgwRequest(String text, String localKey) {
        // A null or empty key returns the plain text without any version or signature, so the
        // receiver must accept an unframed request.
        if (TextUtils.isEmpty(localKey)) {
            return text;
        }
        String payload = CryptoUtils.encrypt(text, localKey);
        return LAN_3_1 + SignCalculator.calculate(LAN_3_1, payload, localKey) + payload;
    }

    private static String decrypt(String data, String localKey) {
        // Returns an empty string rather than null, so decryptJson's isEmpty check turns a missing
        // input into a null result.
        if (TextUtils.isEmpty(data) || TextUtils.isEmpty(localKey)) {
            return "";
        }
        return CryptoUtils.decrypt(data, localKey);
    }

    private static JSONObject decryptJson(String data, String localKey) {
        String text = decrypt(data, localKey);
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        try {
            // Catching RuntimeException covers fastjson's JSONException for malformed text, so a
            // bad payload gives null and does not throw to the caller.
            return JSONObject.parseObject(text);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
