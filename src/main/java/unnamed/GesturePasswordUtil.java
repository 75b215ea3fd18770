/*
 * Keeps the gesture lock's state in shared preferences and starts the gesture screen in one of
 * three modes. A pattern is a string of cell digits, and encodePassword hashes it before
 * saveGesturePassword stores it. The lock applies only while a pattern is set, the lock is turned
 * on and a user is logged in. GestureLockObserver watches activity starts and stops to show the
 * lock when the app comes back from the background. recordFailedTry and resetTryCount keep a
 * failure count, a lockout flag and the time of the last try.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.common.utils.MD5Util;
import com.tuya.smart.android.user.SyteNoUserManager;
import com.syteno.stencil.app.SmartApplication;
import com.syteno.stencil.gesturePassword.GesturePasswordActivity;

public class GesturePasswordUtil {
    private static String[] wordList = {"progress", "upload", "notification", "photo", "video", "task", "beautiful", "conclusion", "evaluate"};

    public static boolean enabled = false;

    /**
     * 编码处理
     */
    public static String encodePassword(String originPwd) {
        // Each digit picks a word (digit d gives wordList[d]), the words are joined with "++", and
        // the joined text is hashed; for "12" the hashed text is "upload++notification". Every
        // character must be '0' to '8', because wordList has nine entries. An empty input returns
        // an empty string without hashing.
        String result = "";
        int length = originPwd.length();
        if (length > 0) {
            result = wordList[originPwd.charAt(0) - '0'];
            for (int i = 1; i < length; i++) {
                result += "++" + wordList[originPwd.charAt(i) - '0'];
            }
            result = MD5Util.md5AsBase64(result);
        }
        return result;
    }

    /**
     * 清理手势设置和手势密码
     */
    public static void clearGesturePassword() {
        SharedPrefs.putBoolean("setting_gesture_password", false);
        SharedPrefs.putBoolean("setting_set_gesture_password", false);
        SharedPrefs.putString("gesture_password", "");
    }

    /**
     * 保存手势密码
     */
    public static void saveGesturePassword(String gesturePassword) {
        SharedPrefs.putString("gesture_password", gesturePassword);
        SharedPrefs.putBoolean("setting_set_gesture_password", true);//设置了手势密码
    }

    public static void startGestureVerifyForResult(Activity context, int forResultCode) {
        if (context != null) {
            Intent intent = new Intent(context, GesturePasswordActivity.class);
            // Mode "1" checks the pattern and returns the outcome through forResultCode; setup
            // uses mode "2" and reset uses mode "3".
            intent.putExtra("mode_type", "1");
            ActivityNavigator.startForResult(context, intent, forResultCode, 0, false);
        }
    }

    public static void startGestureSetup(Activity context) {
        if (context != null) {
            Intent intent = new Intent(context, GesturePasswordActivity.class);
            intent.putExtra("mode_type", "2");
            ActivityNavigator.start(context, intent, 0, true);
        }
    }

    public static void startGestureReset(Activity context) {
        if (context != null) {
            Intent intent = new Intent(context, GesturePasswordActivity.class);
            intent.putExtra("mode_type", "3");
            ActivityNavigator.start(context, intent, 0, false);
        }
    }

    public static boolean isGestureSet() {
        return SharedPrefs.getBoolean("setting_set_gesture_password", false);
    }

    public static boolean isGestureEnabled() {
        return SharedPrefs.getBoolean("setting_gesture_password");
    }

    /**
     * The lock is asked for when a pattern is set and turned on, for a logged-in user.
     */
    public static boolean isGestureLockAllowed() {
        return isGestureSet() && isGestureEnabled() && SyteNoUserManager.getInstance().isLogin();
    }

    /**
     * Request code of the lock asked for on return to the app.
     */
    public static final int REQUEST_GESTURE_LOCK = 0x6e5;

    /**
     * Asks for the pattern when the app comes back to the foreground: the first activity started
     * after every activity of the app was stopped gets the lock on top.
     */
    public static class GestureLockObserver extends SmartApplication.AbstractActivityLifecycleCallbacks {
        /**
         * Number of the app's activities that are started now; at zero, none of the app's
         * activities is on screen.
         */
        private int startedCount;
        private boolean wasInBackground;

        @Override
        public void onActivityStarted(Activity activity) {
            // The lock never shows on the app's first launch, because only a stop sets
            // wasInBackground. The gesture screen itself is skipped so that it does not open on
            // top of itself.
            if (startedCount == 0 && wasInBackground && !(activity instanceof GesturePasswordActivity)
                    && isGestureLockAllowed()) {
                startGestureVerifyForResult(activity, REQUEST_GESTURE_LOCK);
            }
            wasInBackground = false;
            startedCount++;
        }

        @Override
        public void onActivityStopped(Activity activity) {
            // Clamped at zero so that a stop without a matching start seen by this observer cannot
            // make the count negative.
            startedCount = Math.max(0, startedCount - 1);
            // A screen rebuilt for a configuration change is not a return to the app.
            if (startedCount == 0 && !activity.isChangingConfigurations()) {
                wasInBackground = true;
            }
        }
    }

    public static long getTryElapsedMillis() {
        // Milliseconds since the last stored try, or 0 when no try time has ever been stored.
        long elapsed = 0L;
        long storedTime = SharedPrefs.getLong("gesture_password_try_more");
        if (storedTime != 0L) {
            long currentTime = System.currentTimeMillis();
            elapsed = currentTime - storedTime;
        }

        return elapsed;
    }

    public static void resetTryCount() {
        SharedPrefs.putLong("gesture_password_try_more", System.currentTimeMillis());
        SharedPrefs.putBoolean("gesture_password_try_more_lock", false);
        SharedPrefs.putInt("gesture_password_try_more_lock_time", 0);
    }

    public static void recordFailedTry() {
        int checkCount = SharedPrefs.getInt("gesture_password_try_more_lock_time");
        L.d("GesturePasswordUtil", "checkFailed" + checkCount);
        // If failures are already counted and the last one was more than an hour (3600000 ms) ago,
        // the record is reset and this failure is not counted. Otherwise the try time is stamped
        // and the count rises 1, 2, 3, 4. A fifth failure, at count 4, sets the lock flag and does
        // not raise the count.
        if (checkCount > 0 && getTryElapsedMillis() > 3600000L) {
            resetTryCount();
        } else {
            SharedPrefs.putLong("gesture_password_try_more", System.currentTimeMillis());
            if (checkCount >= 4) {
                SharedPrefs.putBoolean("gesture_password_try_more_lock", true);
            } else {
                checkCount++;
                SharedPrefs.putInt("gesture_password_try_more_lock_time", checkCount);
            }

        }
    }

    public static void clearTryRecord() {
        resetTryCount();
    }
}
