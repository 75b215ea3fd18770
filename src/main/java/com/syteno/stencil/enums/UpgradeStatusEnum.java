package com.syteno.stencil.enums;

/**
 * Firmware upgrade situation of a device, as HardwareUpgradeUtil.getUpgradeStatus sums it up from
 * the gateway and device entries.
 */
public enum UpgradeStatusEnum {
    /**
     * An upgrade is running on the gateway or the device.
     */
    UPGRADING,
    /**
     * Neither firmware has a new version.
     */
    NO_UPGRADE,
    /**
     * A new version is offered as forced or as a reminder.
     */
    HAS_FORCE_OR_REMIND_UPGRADE,
    /**
     * A new version shows only when the user checks for updates.
     */
    HAS_CHECK_UPGRADE
}
