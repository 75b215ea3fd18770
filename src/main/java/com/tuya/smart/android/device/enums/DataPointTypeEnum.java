/*
 * Each constant carries the lowercase string that is posted as the type of a statistics request.
 * getType returns that string, not name().
 */
package com.tuya.smart.android.device.enums;

/**
 * Period of data point statistics asked for with {@code getDataPointStat}.
 */
public enum DataPointTypeEnum {
    DAY("day"),
    WEEK("week"),
    MONTH("month");

    private final String type;

    DataPointTypeEnum(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
