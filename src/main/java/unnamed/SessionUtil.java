/*
 * Handles what happens around a user session. syncLocation turns push on and hands the last known
 * location to the SDK. logout2 turns push off, removes the stored user, resets the new-message and
 * tip flags, finishes all tracked activities and opens a login screen. logoutOnSessionInvalid logs
 * to file and records an event before forcing that logout with the expired-session toast.
 */
package unnamed;

import com.syteno.stencil.R;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;

import com.tuya.smart.android.user.SyteNoUserManager;
import com.tuya.smart.android.user.api.ILogoutCallback;
import com.tuya.smart.location.bean.LocationBean;
import com.tuya.smart.sdk.TuyaSdk;
import com.syteno.stencil.app.StencilApp;

/**
 * session 的逻辑管理
 */
public class SessionUtil {

    public static void syncLocation() {
        PushHelper.getInstance().enable();
        LocationBean locationBean = LocationManagerImpl.getInstance(AppContextHolder.context).getLocation();
        if (locationBean != null) {
            // The location is passed on only when one is known, and both coordinates are sent as
            // strings.
            TuyaSdk.setLatAndLong(String.valueOf(locationBean.getLat()), String
                    .valueOf(locationBean.getLon()));
        }
    }

    public static void clearUserData(Context context) {
        PushHelper.getInstance().disable();
        ((StencilApp) context.getApplicationContext()).layoutFix();
        SyteNoUserManager.getInstance().removeUser();

        PreferenceUtil.putBoolean("add_device_has_tip", false);
        //清除红点标记
        PreferenceUtil.putLong("message_time_stamp", 0L);
        PreferenceUtil.putBoolean("message_has_new", false);
        PreferenceUtil.putBoolean("home_center_tab_has_new", false);
        // Finishing every activity in the stack comes last, after the user data has been cleared.
        clearCache(context);
    }

    public static void clearCache(Context context) {
        ActivityStack.finishAll();
    }


    /**
     * 会话失效调用，强制弹出登录界面
     */
    public static void logoutOnSessionInvalid(final Context context) {
        StencilLog.logToFile("session is invalidate");
        // 埋点统计
        EventTracker.onEvent(context, "logout_with_session_invalidate");
        logout2(context, true);
    }

    /**
     * 登出
     *
     * @param showTip 是否需要弹出提示，
     */
    public static void logout2(Context context, boolean showTip) {
        EventTracker.onEvent(context, "logout");
        clearUserData(context);
        StencilLog.logToFile("logout + tip" + showTip);
        if (showTip) {
            ToastHelper.showToast(context, R.string.login_session_expired);
        }
        Intent intent = null;
        // The theme attribute login_flow chooses the login screen: 1 opens the plain login
        // activity, while 0, any other value or a missing attribute (-1) opens the phone login
        // activity.
        TypedArray typedArray = context.obtainStyledAttributes(
                new int[]{R.attr.login_flow});
        int which = typedArray.getInt(0, -1);
        typedArray.recycle();
        switch (which) {
            case 1:
                intent = new Intent("com.tuya.smart.LoginActivity");
                break;
            case 0:
            default:
                intent = new Intent("com.tuya.smart.LoginWithPhoneActivity");
                break;
        }
        // Starting an activity from a context that is not an Activity needs
        // FLAG_ACTIVITY_NEW_TASK, or startActivity throws.
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }


    /**
     * Only delegates to the user manager's logout; unlike logout2, it clears no local data and
     * opens no screen.
     */
    public static void logoutWithCallback(ILogoutCallback logoutCallback) {
        SyteNoUserManager.getInstance().logout(logoutCallback);
    }
}
