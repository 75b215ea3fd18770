package com.tuya.smart.sdk;

import android.app.Application;

import de.greenrobot.event.EventBus;

/**
 * Entry of the SDK: the application it runs in, the one event bus every SDK and app event goes
 * through, and the phone's last known coordinates.
 */
public class TuyaSdk {

    private static Application sApplication;
    private static volatile String sLatitude;
    private static volatile String sLongitude;

    /**
     * Called once by the application before anything else uses the SDK.
     */
    public static void init(Application application) {
        sApplication = application;
    }

    public static Application getApplication() {
        return sApplication;
    }

    /**
     * The SDK's event bus; {@code SyteNoSdk.getEventBus()} is the same instance.
     */
    public static EventBus getEventBus() {
        return EventBus.getDefault();
    }

    public static String getLatitude() {
        return sLatitude;
    }

    public static String getLongitude() {
        return sLongitude;
    }

    public static void setLatAndLong(String latitude, String longitude) {
        sLatitude = latitude;
        sLongitude = longitude;
    }
}
