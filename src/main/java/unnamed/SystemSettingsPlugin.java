/*
 * Launches settings screens for the page and keeps no state between calls. openSettings and
 * openAppSettings each build an intent. Both hand it to start, which adds the new-task flag when
 * needed, launches it, and answers success or NO_HANDLER.
 */
package unnamed;

import a.does.not.Exists0;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;

import com.ali.fixHelper;

/**
 * Opens the phone's settings for the page: "openSettings" a settings screen (data's "page":
 * "wifi", "location", "bluetooth", else the main one), "openAppSettings" this app's details.
 */
public class SystemSettingsPlugin extends WebPlugin {

    static {
        // bind this class's native methods through the hot-fix helper
        fixHelper.fixfunc(new int[]{26797, 26798, 26799, 26800});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    public SystemSettingsPlugin() {
    }

    public void openSettings(CallBackContext callbackContext, String data) {
        // Empty data or a missing "page" gives null, which falls through to the main settings
        // screen, as do unknown names such as "sound".
        String page = TextUtils.isEmpty(data) ? null : JSONObject.parseObject(data).getString("page");
        String action;
        if ("wifi".equals(page)) {
            action = Settings.ACTION_WIFI_SETTINGS;
        } else if ("location".equals(page)) {
            action = Settings.ACTION_LOCATION_SOURCE_SETTINGS;
        } else if ("bluetooth".equals(page)) {
            action = Settings.ACTION_BLUETOOTH_SETTINGS;
        } else {
            action = Settings.ACTION_SETTINGS;
        }
        start(new Intent(action), callbackContext);
    }

    @Override
    public boolean execute(String action, String data,
            CallBackContext callbackContext) {
        if ("openSettings".equals(action)) {
            openSettings(callbackContext, data);
            return true;
        }
        if ("openAppSettings".equals(action)) {
            openAppSettings(callbackContext, data);
            return true;
        }
        return false;
    }

    public void openAppSettings(CallBackContext callbackContext, String data) {
        // A package: URI naming this app; the package name com.example gives package:com.example.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        start(intent, callbackContext);
    }

    private void start(Intent intent, CallBackContext callbackContext) {
        // Outside an Activity, the launch needs a new task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            callbackContext.sendPluginResult(PluginResult.NO_HANDLER);
            return;
        }
        // Success means the screen opened.
        callbackContext.success();
    }
}
