/*
 * Starts the app process. onCreate fills the static fields other code reads, sets the debug flags
 * from the installed build, initialises the SDKs and then installs the lifecycle observers, in
 * that order, so appVersion and the ttid are set before any SDK starts. layoutFix clears the
 * per-user data kept in memory. The static fields stay null until onCreate has run.
 */
package com.syteno.stencil.app;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.syteno.stencil.lifecycle.DeLeakActivityLifecycleObserver;
import com.tuya.smart.android.base.database.StorageHelper;
import com.tuya.smart.android.user.SyteNoUserManager;
import com.tuya.smart.sdk.TuyaSdk;
import com.tuya.smart.sdk.TuyaUser;
import com.tuya.smart.sdk.bean.GroupBean;

import unnamed.AccountUtil;
import unnamed.ActivityStack;
import unnamed.AppConfig;
import unnamed.GesturePasswordUtil;
import unnamed.AppContextHolder;
import unnamed.GwDeviceCache;
import unnamed.ConfigItem;
import unnamed.PushHelper;
import unnamed.SdkInitializer;
import unnamed.UmengLifecycleObserver;
import unnamed.UserDatabase;

import java.util.ArrayList;

/**
 * The app's Application. It publishes itself and its version and name through the static fields
 * the rest of the code reads ({@link #context}, {@link #appVersion}, {@link #appName},
 * {@link AppContextHolder}, {@link AppConfig}) and installs the activity lifecycle observers:
 * the LayoutInflater leak fix, the analytics setup and the activity stack used to close every
 * screen at logout.
 */
public class StencilApp extends SmartApplication {

    /**
     * Application meta-data key naming the ttid (channel id) the app reports to the cloud.
     */
    public static final String META_TTID = "TTID";

    /**
     * The application itself, usable wherever a Context or an Application is wanted.
     */
    public static StencilApp context;
    /**
     * Set in onCreate; appVersion is an empty string when the package lookup fails.
     */
    public static String appVersion;
    public static String appName;

    /**
     * The same object as context, returned by getInstance; null until onCreate runs.
     */
    private static StencilApp instance;

    /**
     * Back-end environment the app talks to.
     */
    public enum EnvConfig {
        ONLINE,
        DAILY,
        PREVIEW
    }

    public static StencilApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        // super.onCreate must come first: it installs the cross-activity dispatcher that the
        // observer registered below with registerCrossActivityLifecycleCallback relies on.
        super.onCreate();
        instance = this;
        context = this;

        appVersion = readVersionName();
        appName = String.valueOf(getApplicationInfo().loadLabel(getPackageManager()));

        // All three flags follow the debuggable flag of the installed build: a debug build turns
        // them on and a release build turns them off.
        boolean debuggable = (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        AppConfig.debugMode = debuggable;
        AppConfig.debugEnabled = debuggable;
        AppConfig.enabled = debuggable;

        AppContextHolder.context = this;
        AppContextHolder.appContext = this;
        AppContextHolder.appVersion = appVersion;
        AppContextHolder.ttid = readTtid();

        TuyaSdk.init(this);
        com.facebook.drawee.backends.pipeline.Fresco.initialize(this);
        // The language chosen in the settings (see SettingPresenter) applies from the start.
        AccountUtil.changeLanguage(this, StorageHelper.getIntValue("TY_LANG", 0));
        SdkInitializer.init(this, "webcache", 0, ConfigItem.forApp());
        PushHelper.getInstance().init(this);
        TuyaSdk.setOnNeedLoginListener(unnamed.SessionUtil::logoutOnSessionInvalid);

        // Three observers go straight to the framework. UmengLifecycleObserver goes through
        // SmartApplication's cross-activity list instead, so it receives only created, started,
        // stopped and destroyed events.
        registerActivityLifecycleCallbacks(new DeLeakActivityLifecycleObserver());
        registerCrossActivityLifecycleCallback(new UmengLifecycleObserver());
        registerActivityLifecycleCallbacks(new ActivityStackObserver());
        registerActivityLifecycleCallbacks(new GesturePasswordUtil.GestureLockObserver());
    }

    /**
     * Drops what the app keeps in memory for the user who is logging out: the user's database
     * (each user has their own) and the cached devices and groups.
     */
    public void layoutFix() {
        // The user database is touched only while a user is logged in; the device and group caches
        // are cleared either way.
        if (SyteNoUserManager.getInstance().getUser() != null) {
            UserDatabase.getInstance().c();
        }
        GwDeviceCache.getInstance().gwWrapperMap.clear();
        // A fresh empty list replaces the group list rather than the old list being emptied in
        // place.
        TuyaUser.getDeviceInstance().setGroupList(new ArrayList<GroupBean>());
    }

    private String readVersionName() {
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            return info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // Yields an empty string instead of an exception when the package cannot be found, so
            // appVersion is always assigned.
            return "";
        }
    }

    /**
     * The ttid comes from the application meta-data; without one the package name stands for it.
     */
    private String readTtid() {
        try {
            ApplicationInfo info = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null) {
                Object ttid = info.metaData.get(META_TTID);
                // The meta-data value may be of any type, so it is turned into a string; a value
                // whose string form is empty falls back like a missing one.
                if (ttid != null && !TextUtils.isEmpty(String.valueOf(ttid))) {
                    return String.valueOf(ttid);
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            // falls back to the package name
        }
        // Example: with no TTID entry, or an empty one, the ttid is the package name itself.
        return getPackageName();
    }

    /**
     * Keeps {@link ActivityStack} in step with the live activities, so ActivityStack.finishAll
     * closes every screen.
     */
    private static class ActivityStackObserver extends AbstractActivityLifecycleCallbacks {

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            // Pushed on create and removed on destroy, so the stack holds only activities that
            // have not yet been destroyed.
            ActivityStack.push(activity);
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            ActivityStack.remove(activity);
        }
    }
}
