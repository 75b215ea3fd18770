/*
 * Ties each cloud upgrade state to its status number, with to converting a received number back
 * into a constant and getStatus giving the number.
 */
package com.tuya.smart.android.device.enums;

/**
 * Upgrade state of one firmware in the cloud's upgrade info ({@code UpgradeInfoBean.upgradeStatus}).
 */
public enum RomUpgradeStatusEnum {
    /**
     * The firmware is up to date.
     */
    NO_NEW_VERSION(0),
    /**
     * A newer firmware can be installed.
     */
    NEW_VERSION(1),
    /**
     * An upgrade is running on the device.
     */
    UPGRADING(2);

    private final int status;

    RomUpgradeStatusEnum(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    /**
     * The constant with the given status number, or null when no constant has it.
     */
    public static RomUpgradeStatusEnum to(int status) {
        // Scans the constants in order; to(1) returns NEW_VERSION, while a number such as 7
        // returns null, which callers have to check for.
        for (RomUpgradeStatusEnum item : values()) {
            if (item.status == status) {
                return item;
            }
        }
        return null;
    }
}
