/*
 * Plain constants with no attached value, so only the name and ordinal identify each one.
 */
package com.tuya.smart.android.device.enums;

/**
 * Security type of the Wi-Fi network a device is configured for (AP mode).
 */
public enum WifiSecurityEnum {
    NONE,
    WEP,
    WPA,
    WPA2
}
