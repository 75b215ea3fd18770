/*
 * Typed view of a decrypted protocol 2.1 payload, with plain accessors and no logic; data is null
 * until set.
 */
package com.tuya.smart.android.device.bean;

import com.tuya.smart.android.mvp.bean.IBean;

/**
 * Payload of a protocol 2.1 publish after decryption: the protocol number, the sequence number
 * {@code s} and the control data.
 */
public class PublishBean2_1 implements IBean {
    private int protocol;
    private int s;
    /**
     * This payload time is separate from the envelope time t in PublishBean; the two are not
     * linked here.
     */
    private long t;
    private CloudControlBean2_1 data;

    public PublishBean2_1() {
    }

    public int getProtocol() {
        return protocol;
    }

    public void setProtocol(int protocol) {
        this.protocol = protocol;
    }

    public int getS() {
        return s;
    }

    public void setS(int s) {
        this.s = s;
    }

    public long getT() {
        return t;
    }

    public void setT(long t) {
        this.t = t;
    }

    public CloudControlBean2_1 getData() {
        return data;
    }

    public void setData(CloudControlBean2_1 data) {
        this.data = data;
    }
}
