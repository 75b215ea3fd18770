package unnamed;

import android.util.Log;

/**
 * Debug log of the app's scene code; lines go out only while {@link LogUtil} logging is on.
 */
public class L {

    public static void d(String tag, String msg) {
        if (LogUtil.isEnabled()) {
            Log.d(String.valueOf(tag), String.valueOf(msg));
        }
    }
}
