/*
 * Computes gateway message signatures as an MD5 over "name=value" pairs joined by "||" with the
 * local key appended, keeping hex characters 8 to 23 of the digest. Both overloads build the field
 * string in alphabetical name order and share sign, so the order must match the sender's exactly.
 */
package com.tuya.smart.common;

import com.tuya.smart.android.common.utils.HexUtil;
import com.tuya.smart.android.device.bean.PublishBean;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Signatures of the publishes a gateway sends through the cloud, keyed with the gateway's local
 * key. This project's scheme, together with {@link PublishCodec}: the middle 16 hex characters of
 * the MD5 of the signed fields ({@code name=value} joined with {@code ||}, names in alphabetical
 * order) followed by {@code ||} and the local key.
 */
public class SignCalculator {

    private SignCalculator() {
    }

    /**
     * Signature of a signed JSON publish, over its header fields and payload.
     */
    public static String calculate(PublishBean publishBean, String localKey) {
        // Names are in alphabetical order: data, gwId, protocol, pv, t. String concatenation
        // writes a null field as the text "null", which is still signed.
        return sign("data=" + publishBean.getData() + "||gwId=" + publishBean.getGwId() + "||protocol="
                + publishBean.getProtocol() + "||pv=" + publishBean.getPv() + "||t=" + publishBean.getT(), localKey);
    }

    /**
     * Signature of a protocol 2.1 publish: 16 characters over the version and the payload.
     */
    public static String calculate(String pv, String data, String localKey) {
        // Only data and pv are signed here, in alphabetical order; a null argument is signed as
        // "null".
        return sign("data=" + data + "||pv=" + pv, localKey);
    }

    private static String sign(String fields, String localKey) {
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            byte[] digest = md5.digest((fields + "||" + localKey).getBytes(StandardCharsets.UTF_8));
            // The 16-byte digest gives 32 hex characters; substring(8, 24) keeps characters 8 to
            // 23, which is 16 characters.
            return HexUtil.bytesToHexString(digest).substring(8, 24);
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this is reachable only on a broken runtime.
            throw new IllegalStateException(e);
        }
    }
}
