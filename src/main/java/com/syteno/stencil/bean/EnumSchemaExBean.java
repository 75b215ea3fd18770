/*
 * Plain holder for an enum point's property JSON; the position of each value in range is what
 * matters.
 */
package com.syteno.stencil.bean;

import java.util.List;

/**
 * Property of an enum data point, parsed from the schema's property JSON: the type and the values in
 * order. A BLE device gets an enum value as its position in range.
 */
public class EnumSchemaExBean {

    private String type;
    /**
     * Order matters: for range ["low", "mid", "high"] the value "mid" goes to a BLE device as 1.
     */
    private List<String> range;

    public EnumSchemaExBean() {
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
