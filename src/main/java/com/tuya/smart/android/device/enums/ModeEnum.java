/*
 * Pairs each access mode constant with the lowercase string used for it in a schema, returned by
 * getType.
 */
package com.tuya.smart.android.device.enums;

/**
 * Access mode of a data point: read-only, write-only or read-write.
 */
public enum ModeEnum {
    RO("ro"),
    WR("wr"),
    RW("rw");

    private final String type;

    ModeEnum(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
