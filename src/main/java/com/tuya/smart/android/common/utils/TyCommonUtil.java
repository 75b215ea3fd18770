/*
 * Builds an intent to open the app's store page and reads the language of the context's locale.
 * isZh only forwards to the shared isZh helper in this package.
 */
package com.tuya.smart.android.common.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * App-level helpers: the store page of the app and the app's language.
 */
public class TyCommonUtil {

    /**
     * Opens the app's page in the phone's app store. False when no store app is there.
     */
    public static boolean goToMarket(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
        // Starting an activity from a non-Activity context, such as the application, needs
        // FLAG_ACTIVITY_NEW_TASK, or Android refuses the start.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    /**
     * Language of the app's current locale, such as "zh" or "en".
     */
    public static String getLang(Context context) {
        return context.getResources().getConfiguration().locale.getLanguage();
    }

    public static boolean isZh(Context context) {
        return TuyaUtil.isZh(context);
    }
}
