/*
 * Two modes with their numbers. Only the constant-to-number direction exists, so reading a mode
 * from a number means comparing against getType().
 */
package com.tuya.smart.security.hardware.enums;

/**
 * Network mode a gateway reports in LAN discovery ({@code HgwBean.mode}): joined to a Wi-Fi
 * network (station) or serving its own access point while it waits for credentials.
 */
public enum GwModeEnum {
    STATION(0),
    AP(1);

    private final int type;

    GwModeEnum(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
