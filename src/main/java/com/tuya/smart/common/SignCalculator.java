package com.tuya.smart.common;

import com.tuya.smart.android.device.bean.PublishBean;

/**
 * Signatures of the publishes a gateway sends through the cloud, keyed with the gateway's local
 * key. The scheme is this project's to define, together with {@link PublishCodec}.
 */
public class SignCalculator {

    private SignCalculator() {
    }

    /**
     * Signature of a signed JSON publish, over its header fields and payload.
     */
    public static native String calculate(PublishBean publishBean, String localKey);

    /**
     * Signature of a protocol 2.1 publish: 16 characters over the version and the payload.
     */
    public static native String calculate(String pv, String data, String localKey);
}
