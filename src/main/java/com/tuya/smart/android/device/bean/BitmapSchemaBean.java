/*
 * Maps the bitmap property of a schema entry onto plain fields, with no checks; nothing here ties
 * maxlen to the number of labels.
 */
package com.tuya.smart.android.device.bean;

import com.tuya.smart.android.mvp.bean.IBean;

import java.util.List;

/**
 * Property of a "bitmap" data point: the number of bits ({@code maxlen} 3 allows 0 to 7) and
 * their labels.
 */
public class BitmapSchemaBean implements IBean {
    private String type;
    private int maxlen;
    private List<String> label;

    public BitmapSchemaBean() {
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
        // No bound check: 0 or a negative value is stored as given.
        this.maxlen = maxlen;
    }

    public List<String> getLabel() {
        return label;
    }

    public void setLabel(List<String> label) {
        this.label = label;
    }
}
