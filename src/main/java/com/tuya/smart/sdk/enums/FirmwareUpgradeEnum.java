/*
 * Maps the two firmware targets to their numeric type and back: getType gives the number to send,
 * and to() reads a number back into a constant.
 */
package com.tuya.smart.sdk.enums;

/**
 * Which firmware of a device is upgraded: the gateway's own firmware (TY_GW) or the firmware of
 * the device behind it (TY_DEV). The type number is the one the cloud and the ROM update events
 * use for the same choice.
 */
public enum FirmwareUpgradeEnum {
    TY_GW(0),
    TY_DEV(1);

    private final int type;

    FirmwareUpgradeEnum(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    /**
     * The constant with the given type number, or null when no constant has it.
     */
    public static FirmwareUpgradeEnum to(int type) {
        // Scans both constants. For example, to(1) returns TY_DEV and to(2) returns null, so
        // callers must handle null.
        for (FirmwareUpgradeEnum item : values()) {
            if (item.type == type) {
                return item;
            }
        }
        return null;
    }
}
