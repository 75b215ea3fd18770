/*
 * Adds no behaviour: the builder goes straight to the superclass, which runs the whole
 * multi-device EZ configuration.
 */
package com.tuya.smart.sdk;

import com.tuya.smart.common.TuyaEzActivator;
import com.tuya.smart.sdk.builder.ActivatorBuilder;

/**
 * The activator TuyaActivator.newMultiActivator hands out: EZ configuration of several devices in
 * one run, run by the internal TuyaEzActivator.
 */
public class MultiActivator extends TuyaEzActivator {

    public MultiActivator(ActivatorBuilder builder) {
        super(builder);
    }
}
