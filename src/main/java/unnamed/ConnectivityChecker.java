/*
 * Answers from Android's ConnectivityManager, reached through the application context that
 * WebConfig holds. Each missing piece along the way (context, service, active network) gives false
 * instead of an exception.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells the web cache whether the phone has a network connection now.
 */
public class ConnectivityChecker {

    private ConnectivityChecker() {
    }

    /**
     * True when the active network is connected. Needs the application set by SdkInitializer.init;
     * before that, or without a connectivity service, it answers false.
     */
    public static boolean isConnected() {
        Context context = WebConfig.application;
        if (context == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        // With no active network, airplane mode for example, the info is null, so the answer is
        // false.
        return info != null && info.isConnected();
    }
}
