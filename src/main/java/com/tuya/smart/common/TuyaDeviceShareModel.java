/*
 * Provides a DeviceShareModel for callback-driven use: it is built from a Context alone and passes
 * null as the superclass's second argument.
 */
package com.tuya.smart.common;

import android.content.Context;

/**
 * The sharing model behind TuyaDeviceShareManager. It answers through the callbacks each call
 * takes, so unlike a screen's DeviceShareModel it is bound to no presenter handler.
 */
public class TuyaDeviceShareModel extends DeviceShareModel {

    public TuyaDeviceShareModel(Context context) {
        super(context, null);
    }
}
