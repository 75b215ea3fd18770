/*
 * Holds the SDK's process-wide state in static fields: the Application stored by init, an optional
 * need-login listener and the coordinates the app last set. init also starts the network layer and
 * registers a receiver that turns each system connectivity broadcast into a
 * NetWorkStatusEventModel on the shared event bus. init has to run first, because before it
 * getApplication returns null and onNeedLogin does nothing.
 */
package com.tuya.smart.sdk;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.view.ContextThemeWrapper;

import com.tuya.smart.android.base.event.NetWorkStatusEventModel;
import com.tuya.smart.android.common.utils.NetworkUtil;
import com.tuya.smart.android.network.TuyaSmartNetWork;
import com.tuya.smart.android.user.SyteNoUserManager;

import de.greenrobot.event.EventBus;
import unnamed.AppContextHolder;
import unnamed.LegacyApiUrlProvider;

/**
 * Entry of the SDK: the application it runs in, the one event bus every SDK and app event goes
 * through, and the phone's last known coordinates.
 */
public class TuyaSdk {

    /**
     * Told when the cloud no longer accepts the logged-in user's session.
     */
    public interface INeedLoginListener {
        void onNeedLogin(Context context);
    }

    private static Application sApplication;
    private static INeedLoginListener sNeedLoginListener;
    /**
     * Volatile, so coordinates set on one thread are seen by readers on other threads.
     */
    private static volatile String sLatitude;
    private static volatile String sLongitude;

    /**
     * Called once by the application before anything else uses the SDK.
     */
    public static void init(Application application) {
        // Stored before the calls below, so anything they reach can already use getApplication.
        sApplication = application;
        TuyaSmartNetWork.init(application,
                new LegacyApiUrlProvider(application, AppContextHolder.getEnvConfig()));
        // Restores the stored user's session for the requests that need it.
        SyteNoUserManager.getInstance();
        // The phone's network came up or went down: the SDK's subscribers hear of it.
        application.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Posts on every broadcast, even when the state did not change; each init call
                // registers another receiver, so calling init twice posts every change twice.
                getEventBus().post(new NetWorkStatusEventModel(NetworkUtil.isNetworkAvailable(context)));
            }
        }, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    /**
     * Replaces any earlier listener; null switches the login prompt off.
     */
    public static void setOnNeedLoginListener(INeedLoginListener listener) {
        sNeedLoginListener = listener;
    }

    /**
     * Reports that the session has expired: the app's listener sends the user back to login.
     */
    public static void onNeedLogin() {
        // Read once into a local, so the null check and the call use the same listener even if it
        // is replaced in between.
        INeedLoginListener listener = sNeedLoginListener;
        if (listener != null && sApplication != null) {
            // The application in the theme its manifest gives it, so the listener reads the app's
            // theme settings (the application context alone carries the system theme).
            listener.onNeedLogin(new ContextThemeWrapper(sApplication, sApplication.getApplicationInfo().theme));
        }
    }

    public static Application getApplication() {
        return sApplication;
    }

    /**
     * The SDK's event bus; {@code SyteNoSdk.getEventBus()} is the same instance.
     */
    public static EventBus getEventBus() {
        // There is no bus of its own: SDK events share EventBus's default instance with anything
        // else in the app that uses it.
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
