/*
 * Ties each way of offering an upgrade to its type number; to reads a received number and getType
 * writes one.
 */
package com.tuya.smart.android.device.enums;

/**
 * How an available firmware upgrade is offered ({@code UpgradeInfoBean.upgradeType}): the user is
 * reminded of it, it is forced, or it shows only when the user checks for updates.
 */
public enum RomUpgradeTypeEnum {
    REMIND(0),
    FORCED(1),
    CHECK(2);

    private final int type;

    RomUpgradeTypeEnum(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    /**
     * The constant with the given type number, or null when no constant has it.
     */
    public static RomUpgradeTypeEnum to(int type) {
        // Scans in order: to(2) gives CHECK, and any number other than 0, 1 or 2 gives null.
        for (RomUpgradeTypeEnum item : values()) {
            if (item.type == type) {
                return item;
            }
        }
        return null;
    }
}
