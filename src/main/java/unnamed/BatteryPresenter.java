/*
 * Tracks battery state and a partial wake lock for an activity. The constructor subscribes to the
 * SDK event bus, and each battery event replaces the stored BatteryEventModel that getBatteryEvent
 * returns. A system battery-changed receiver is registered or removed only when the panel name is
 * "receiver_battery". The receiver and the wake lock are each held at most once. onDestroy removes
 * the receiver, releases the lock and leaves the event bus.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.PowerManager;
import android.text.TextUtils;

import com.tuya.smart.android.base.SyteNoSdk;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.syteno.stencil.event.BatteryChangedEvent;
import com.syteno.stencil.event.type.BatteryEventModel;
import com.syteno.stencil.receiver.BatteryReceiver;

public class BatteryPresenter extends BasePresenter implements BatteryChangedEvent {

    protected final Activity activity;
    protected final Context context;
    private BatteryReceiver batteryReceiver;
    private PowerManager.WakeLock wakeLock;
    /**
     * Starts as an empty model and holds it until the first battery event arrives.
     */
    private BatteryEventModel batteryEvent;

    public BatteryPresenter(Activity activity) {
        this.context = activity;
        this.activity = activity;
        this.batteryEvent = new BatteryEventModel();

        SyteNoSdk.getEventBus().register(this);
    }

    public void registerBatteryReceiver(String panelName) {
        if (TextUtils.equals(panelName, "receiver_battery")) {
            // Because of the null check, repeated calls register only one receiver. Unregistering
            // clears the field, so the receiver can be registered again later.
            if (batteryReceiver == null) {
                IntentFilter filter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
                batteryReceiver = new BatteryReceiver();
                activity.registerReceiver(batteryReceiver, filter);
            }
        }
    }

    public void unregisterBatteryReceiver(String panelName) {
        if (TextUtils.equals(panelName, "receiver_battery")) {
            if (batteryReceiver != null) {
                activity.unregisterReceiver(batteryReceiver);
                batteryReceiver = null;
            }
        }
    }

    public BatteryEventModel getBatteryEvent() {
        return batteryEvent;
    }


    public void setWakeLockEnabled(boolean isEnable) {
        if (isEnable) {
            acquireWakeLock();
        } else {
            releaseWakeLock();
        }
    }

    /**
     * A partial wake lock keeps the CPU running while the screen is off. It is acquired without a
     * timeout, so it stays held until releaseWakeLock runs. Creating it only when the field is
     * null stops repeated enable calls from stacking acquisitions.
     */
    private void acquireWakeLock() {
        if (wakeLock == null) {
            PowerManager powerManager = (PowerManager) (activity.getSystemService(Context.POWER_SERVICE));
            wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE, "PostLocationService");
            if (null != wakeLock) {
                wakeLock.acquire();
            }
        }
    }


    private void releaseWakeLock() {
        if (wakeLock != null) {
            wakeLock.release();
            wakeLock = null;
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Passes the same panel name, so the guard in unregisterBatteryReceiver lets the receiver
        // be removed.
        unregisterBatteryReceiver("receiver_battery");
        releaseWakeLock();
        SyteNoSdk.getEventBus().unregister(this);
    }

    @Override
    public void onEvent(BatteryEventModel batteryEventModel) {
        batteryEvent = batteryEventModel;
    }
}
