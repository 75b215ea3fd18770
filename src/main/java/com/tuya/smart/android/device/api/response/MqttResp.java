/*
 * Response bean holding an MQTT payload string and its protocol number, which can be read through
 * the public fields or the getter and setter pairs.
 */
package com.tuya.smart.android.device.api.response;

import com.tuya.smart.android.mvp.bean.IResponse;

public class MqttResp implements IResponse {

    public String data;
    public int protocol;

    public MqttResp() {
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
