/*
 * Builds a device activator from an ActivatorBuilder, and every call and field comes from
 * TuyaActivator2.
 */
package com.tuya.smart.sdk;

import com.tuya.smart.common.TuyaActivator2;
import com.tuya.smart.sdk.builder.ActivatorBuilder;

/**
 * The activator TuyaActivator.newActivator hands out: one device configured in the builder's mode
 * (EZ or AP), run by the internal TuyaActivator2.
 */
public class Activator extends TuyaActivator2 {

    public Activator(ActivatorBuilder builder) {
        super(builder);
    }
}
