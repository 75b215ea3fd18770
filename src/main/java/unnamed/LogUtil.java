package unnamed;

import android.util.Log;

/**
 * Wraps android.util.Log behind one global switch that is on by default.
 */
public final class LogUtil {

    private static boolean enabled = true;

    /**
     * 获取日志开关状态
     *
     * @return boolean
     */
    public static boolean isEnabled() {
        return enabled;
    }

    /**
     * 日志开关设定
     *
     * @param open
     */
    public static void setEnabled(boolean open) {
        enabled = open;
    }

    /**
     * debug信息
     *
     * @param tag str
     * @param msg str
     */
    public static void debug(String tag, String msg) {
        // A null tag or message is dropped without logging.
        if (tag != null && msg != null && enabled) {
            Log.d(tag, msg);
        }
    }

    /**
     * error信息
     *
     * @param tag str
     * @param msg str
     */
    public static void error(String tag, String msg) {
        // Every level applies the same null and switch checks.
        if (tag != null && msg != null && enabled) {
            Log.e(tag, msg);
        }
    }

    /**
     * info信息
     *
     * @param tag str
     * @param msg str
     */
    public static void info(String tag, String msg) {
        if (tag != null && msg != null && enabled) {
            Log.i(tag, msg);
        }
    }

    /**
     * verbose信息
     *
     * @param tag str
     * @param msg str
     */
    public static void verbose(String tag, String msg) {
        if (tag != null && msg != null && enabled) {
            Log.v(tag, msg);
        }
    }

    /**
     * warn信息
     *
     * @param tag str
     * @param msg str
     */
    public static void warn(String tag, String msg) {
        if (tag != null && msg != null && enabled) {
            Log.w(tag, msg);
        }
    }
}
