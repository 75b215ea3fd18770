/*
 * Reuses all of EZConfigBuilder's settings and changes only what build() produces.
 */
package com.tuya.smart.sdk.builder;

import android.content.Context;

import com.tuya.smart.android.device.link.EZConfigBuilder;
import com.tuya.smart.android.device.link.IConfig;
import com.tuya.smart.android.device.link.IConnectListener;
import com.tuya.smart.common.EzConfigTask;

/**
 * EZ settings for configuring several devices in one run (MultiEzConfigWrapper): the same settings
 * as EZConfigBuilder, but build() makes an EzConfigTask, which keeps collecting the devices that
 * come up until it is cancelled.
 */
public class MultiEZConfigBuilder extends EZConfigBuilder {

    public MultiEZConfigBuilder(Context ctx) {
        super(ctx);
    }

    /**
     * Overridden only to narrow the return type, so chained calls keep the MultiEZConfigBuilder
     * type.
     */
    @Override
    public MultiEZConfigBuilder setConnectListener(IConnectListener connectListener) {
        super.setConnectListener(connectListener);
        return this;
    }

    @Override
    public IConfig build() {
        // Passes this builder itself, so the task reads whatever settings were set before build()
        // was called.
        return new EzConfigTask(this);
    }
}
