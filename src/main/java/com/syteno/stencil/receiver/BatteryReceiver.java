/*
 * Turns each battery-changed broadcast into a BatteryEventModel carrying a rounded percentage and
 * a charging flag, and posts it on the SDK event bus; any other intent, or a null one, is ignored.
 */
package com.syteno.stencil.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

import com.syteno.stencil.event.type.BatteryEventModel;
import com.tuya.smart.android.base.SyteNoSdk;

/*
电池通知广播接收者
 */
public class BatteryReceiver extends BroadcastReceiver {

    public BatteryReceiver() {
    }

    /**
     * Posts the phone's battery level (in percent) and whether it is charging on the event bus
     * (BatteryPresenter keeps the latest).
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || !Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction())) {
            return;
        }
        int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
        // Scales the raw level by the reported scale and rounds, e.g. level 45 of scale 50 gives
        // 90; a missing level (-1) or a non-positive scale yields 0 instead of a negative or
        // unbounded value.
        int percent = level < 0 || scale <= 0 ? 0 : Math.round(level * 100f / scale);
        int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_UNKNOWN);
        // A full battery counts as charging; discharging, not-charging and unknown statuses all
        // count as not charging.
        boolean charging = status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL;
        SyteNoSdk.getEventBus().post(new BatteryEventModel(percent, charging));
    }
}
