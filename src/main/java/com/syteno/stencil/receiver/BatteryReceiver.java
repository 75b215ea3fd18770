package com.syteno.stencil.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/*
电池通知广播接收者
 */
public class BatteryReceiver extends BroadcastReceiver {

    /**
     * The system needs the no-argument constructor to create the receiver.
     */
    public BatteryReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
