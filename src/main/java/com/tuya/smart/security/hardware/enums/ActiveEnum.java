/*
 * Two states with their numbers. Nothing here looks up a constant from a number.
 */
package com.tuya.smart.security.hardware.enums;

/**
 * Activation state a gateway reports in LAN discovery ({@code HgwBean.active}).
 */
public enum ActiveEnum {
    UNACTIVE(0),
    ACTIVED(1);

    private final int type;

    ActiveEnum(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
