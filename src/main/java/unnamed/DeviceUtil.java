/*
 * Reads IMEI and IMSI from the TelephonyManager. A null context, a missing service, a null value
 * and a SecurityException (no phone-state permission) all become an empty string, so both getters
 * always return a non-null string.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.telephony.TelephonyManager;

/**
 * Phone identifiers that pages get as URL parameters (UrlUtil).
 */
public class DeviceUtil {

    private DeviceUtil() {
    }

    /**
     * The IMEI, or "" when the phone has none or the app may not read it.
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getImei(Context context) {
        // The lint checks are silenced above because a missing permission is caught below as a
        // SecurityException at run time.
        TelephonyManager manager = telephony(context);
        if (manager == null) {
            return "";
        }
        try {
            String imei = manager.getDeviceId();
            return imei == null ? "" : imei;
        } catch (SecurityException e) {
            return "";
        }
    }

    /**
     * The IMSI, or "" when there is no SIM or the app may not read it.
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getImsi(Context context) {
        TelephonyManager manager = telephony(context);
        if (manager == null) {
            return "";
        }
        try {
            String imsi = manager.getSubscriberId();
            return imsi == null ? "" : imsi;
        } catch (SecurityException e) {
            return "";
        }
    }

    /**
     * Shared lookup of the telephony service; it gives null for a null context, so both getters
     * return "" early.
     */
    private static TelephonyManager telephony(Context context) {
        if (context == null) {
            return null;
        }
        return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }
}
