/*
 * Declares three fixed public string constants for preference and user-storage names; it has no
 * instance state, so its public constructor only creates empty objects.
 */
package com.tuya.smart.android.user.config;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;

public class KeyConfig {
    public static final String SHARED_PREFERENCES_KEY = "tuya_user_info";

    public static final String USER_INFO_KEY = "user_info";

    public static final String USER_STORAGE_KEY = "TUYA_USER";

    static {
        fixHelper.fixfunc(new int[]{2627, 1});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    public KeyConfig() {

    }
}
