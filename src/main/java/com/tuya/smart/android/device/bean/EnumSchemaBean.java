/*
 * Holds the parsed property of an enum dp: a type string and the list of allowed values, both null
 * until set. The list is stored and returned without a copy, so changes made through getRange show
 * up in the bean.
 */
package com.tuya.smart.android.device.bean;

import com.tuya.smart.android.mvp.bean.IBean;

import java.util.List;

/**
 * Property of an "enum" data point: the values it may take.
 */
public class EnumSchemaBean implements IBean {
    private String type;
    private List<String> range;

    public EnumSchemaBean() {
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<String> getRange() {
        return range;
    }

    public void setRange(List<String> range) {
        this.range = range;
    }
}
