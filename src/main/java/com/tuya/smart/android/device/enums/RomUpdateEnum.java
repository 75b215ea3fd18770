/*
 * Names the firmware update states a device reports, each tied to its numeric status. The static
 * to method turns a received number back into a constant, and getStatus goes the other way.
 */
package com.tuya.smart.android.device.enums;

/**
 * State of a running firmware (ROM) update as the device reports it in a ROM update event. The
 * status number is the value of the event's "status" field.
 */
public enum RomUpdateEnum {
    /**
     * The device accepted the upgrade and is writing the new firmware.
     */
    UPDATING(2),
    /**
     * The device runs the new firmware.
     */
    UPDATED(3),
    /**
     * The upgrade failed on the device.
     */
    ERROR(4);

    private final int status;

    RomUpdateEnum(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    /**
     * The constant with the given status number, or null when no constant has it.
     */
    public static RomUpdateEnum to(int status) {
        // Scans the three constants in order, so to(3) returns UPDATED, while to(1) matches
        // nothing and returns null; callers must handle that null.
        for (RomUpdateEnum item : values()) {
            if (item.status == status) {
                return item;
            }
        }
        return null;
    }
}
