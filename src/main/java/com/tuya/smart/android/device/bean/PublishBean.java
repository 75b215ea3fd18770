/*
 * Plain bean for the envelope of one publish, with accessors only. No method here reads or changes
 * data, so decrypting and parsing it happen elsewhere.
 */
package com.tuya.smart.android.device.bean;

import com.tuya.smart.android.mvp.bean.IBean;

/**
 * A signed publish from the cloud on {@code smart/mb/in/<gwId>}: the header fields and the
 * payload ({@code data}, encrypted with the gateway's local key until {@link
 * com.tuya.smart.common.PublishCodec#decryptPublish} has run).
 */
public class PublishBean implements IBean {
    private String gwId;
    /**
     * The publish time as a long; nothing here checks or converts it.
     */
    private long t;
    private String pv;
    private int protocol;
    /**
     * Holds either ciphertext or plaintext, depending on whether decryption has run. The bean
     * keeps no flag that says which.
     */
    private String data;

    public PublishBean() {
    }

    public String getGwId() {
        return gwId;
    }

    public void setGwId(String gwId) {
        this.gwId = gwId;
    }

    public long getT() {
        return t;
    }

    public void setT(long t) {
        this.t = t;
    }

    public String getPv() {
        return pv;
    }

    public void setPv(String pv) {
        this.pv = pv;
    }

    public int getProtocol() {
        return protocol;
    }

    public void setProtocol(int protocol) {
        this.protocol = protocol;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
