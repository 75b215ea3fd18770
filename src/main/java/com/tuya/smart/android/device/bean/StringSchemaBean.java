/*
 * Plain bean for a string dp's property. maxlen is a primitive int that reads 0 when never set,
 * and nothing here checks any value against it.
 */
package com.tuya.smart.android.device.bean;

import com.tuya.smart.android.mvp.bean.IBean;

/**
 * Property of a "string" data point: its longest allowed length.
 */
public class StringSchemaBean implements IBean {
    private String type;
    private int maxlen;

    public StringSchemaBean() {
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getMaxlen() {
        return maxlen;
    }

    public void setMaxlen(int maxlen) {
        this.maxlen = maxlen;
    }
}
