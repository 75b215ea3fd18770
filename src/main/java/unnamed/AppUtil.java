/*
 * Static helpers used across screens: they map an error code to a localized message, test whether
 * a gateway can be reached locally or through the cloud connection, label the network type, open
 * the feedback screen and clear cached icon fonts. getNetworkType builds on isGatewayReachable,
 * and all text comes from the application context held by StencilApp.
 */
package unnamed;

import com.syteno.stencil.R;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tuya.smart.android.common.utils.NetworkUtil;
import com.tuya.smart.android.device.SyteNoDevice;
import com.tuya.smart.android.device.bean.GwWrapperBean;
import com.syteno.stencil.activity.personalCenter.AddFeedbackActivity;
import com.syteno.stencil.app.StencilApp;

import java.io.File;

public class AppUtil {

    /**
     * 根据错误码，返回错误提示
     */
    public static String getErrorText(String errorCode) {
        String errorText;
        // The three known codes map to specific strings; null or any other code falls back to the
        // generic system-error text.
        if (errorCode != null && errorCode.equals("HTTP_ERROR")) {
            errorText = StencilApp.context.getString(R.string.network_error);
        } else if (errorCode != null && errorCode.equals("UPGRADEING")) {
            errorText = StencilApp.context.getString(R.string.firmware_upgrading);
        } else if (errorCode != null && errorCode.equals("GW_OFFLINE")) {
            errorText = StencilApp.context.getString(R.string.title_device_offline);
        } else {
            errorText = StencilApp.context.getString(R.string.system_error);
        }
        return errorText;
    }

    /**
     * 网关是否本地在线，或云端连接是否可用
     */
    public static boolean isGatewayReachable(final String gwId) {
        GwWrapperBean gw = SyteNoDevice.getInstance().getGw(gwId);
        // && binds tighter than ||, so this reads as (gateway known and locally controllable) or
        // cloud connection up. An unknown gwId can therefore still count as reachable through the
        // cloud.
        return gw != null && gw.isIntranetControl() || SyteNoDevice.getInstance().isMqttConnect();
    }

    /**
     * 获取当前网络类型
     */
    public static String getNetworkType(String gwId) {
        String type = NetworkUtil.getNetConnType(StencilApp.context);
        String networkType = "NONE";
        // Reports NONE whenever the gateway is unreachable, and also for any connection type other
        // than wifi or gprs, because the switch has no default case.
        if (isGatewayReachable(gwId)) {
            switch (type) {
                case "wifi":
                    networkType = "WIFI";
                    break;
                case "gprs":
                    networkType = "GPRS";
                    break;
            }
        }
        return networkType;
    }

    /**
     * 意见反馈
     */
    public static void openFeedback(Context mContext, String gwId) {
        Intent intent = new Intent(mContext, AddFeedbackActivity.class);
        intent.putExtra("hdId", gwId);
        intent.putExtra("extra_from", "choose_feedback");
        intent.putExtra("hdType", 2);
        // mContext must be an Activity, because it is cast for navigation.
        ActivityNavigator.navigate((Activity) mContext, intent, 3, false);
    }

    public static void clearFontCache() {
        // Deletes the icon font files and resets the stored font name, so a later read of that key
        // returns an empty string.
        FileDeleter.delete(new File(UiFileManager.getIconFontPath()));
        PreferenceUtil.putString("fonts_icon_name", "");
    }
}
