/*
 * Frame types can be read by number through to(), and the number of each type through getType or
 * the public type field.
 */
package com.tuya.smart.security.hardware.enums;

/**
 * Type of a LAN frame ({@code TuyaFrame.type}) between the app and a gateway. The numbers are
 * this project's; the device stand-in uses the same table.
 */
public enum FrameTypeEnum {
    HEART_BEAT(0),
    CONTROL(1),
    STATUS(2),
    DP_QUERY(3),
    AP_CONFIG(4),
    ACTIVE(5);

    public final int type;

    FrameTypeEnum(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    /**
     * The constant with the given type, or null for a type this table does not know.
     */
    public static FrameTypeEnum to(int type) {
        // Scans in declaration order. For example, to(5) gives ACTIVE, while to(6) or any negative
        // number gives null.
        for (FrameTypeEnum frameTypeEnum : values()) {
            if (frameTypeEnum.type == type) {
                return frameTypeEnum;
            }
        }
        return null;
    }
}
