/*
 * Holds the intent action string that names the gateway transfer service; the private constructor
 * keeps the class from being instantiated.
 */
package com.tuya.smart.android.hardware.service;

/**
 * Constants of the gateway transfer service.
 */
public class CONFIG {
    /**
     * Intent action of {@link GwTransferService}; the manifest declares the service with it.
     */
    public static final String HG_Service = "com.tuya.smart.android.hardware.service.GW_TRANSFER";

    private CONFIG() {
    }
}
