/*
 * A single, eagerly built instance answers each getter by reading the platform at call time. The
 * language therefore follows a locale change without a restart, while the release and the model
 * come from build constants.
 */
package com.tuya.smart.android.base.global;

import android.os.Build;

import java.util.Locale;

/**
 * Facts about the phone that the SDK reports with its logs.
 */
public class TuyaGlobal {

    private static final TuyaGlobal INSTANCE = new TuyaGlobal();

    public static TuyaGlobal getInstance() {
        return INSTANCE;
    }

    /**
     * Language of the current locale, such as "zh" or "en".
     */
    public String getLang() {
        return Locale.getDefault().getLanguage();
    }

    /**
     * Android release, such as "8.1.0".
     */
    public String getOsSystem() {
        return Build.VERSION.RELEASE;
    }

    /**
     * Phone model.
     */
    public String getPlatForm() {
        return Build.MODEL;
    }
}
