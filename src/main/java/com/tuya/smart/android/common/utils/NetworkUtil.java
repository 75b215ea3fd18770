/*
 * Reads the active network from ConnectivityManager on each call and reduces it to a boolean, a
 * type string or a label for the logs. A null context, a missing manager or no active network all
 * count as no connection. getNetConnType then gives "none" and isNetworkAvailable gives false,
 * rather than throwing.
 */
package com.tuya.smart.android.common.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * State of the phone's network connection.
 */
public class NetworkUtil {

    public static final String CONN_TYPE_WIFI = "wifi";
    public static final String CONN_TYPE_GPRS = "gprs";
    public static final String CONN_TYPE_NONE = "none";

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }

    /**
     * "wifi", "gprs" for a mobile data connection, "none" without a connection.
     */
    public static String getNetConnType(Context context) {
        NetworkInfo info = activeNetwork(context);
        if (info == null || !info.isConnected()) {
            return CONN_TYPE_NONE;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return CONN_TYPE_WIFI;
        }
        if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
            return CONN_TYPE_GPRS;
        }
        // Other types fall back to the platform's type name in lower case, for example "ETHERNET"
        // becomes "ethernet"; a null name gives "none".
        return info.getTypeName() == null ? CONN_TYPE_NONE : info.getTypeName().toLowerCase();
    }

    /**
     * Network type for the logs: the connection type, with the mobile sub-type (such as "LTE")
     * after a colon.
     */
    public static String getNetworkType(Context context) {
        NetworkInfo info = activeNetwork(context);
        String type = getNetConnType(context);
        // Example: an LTE mobile connection gives "gprs" plus ":LTE", that is "gprs:LTE"; any
        // non-mobile type returns the plain type.
        if (info != null && info.getType() == ConnectivityManager.TYPE_MOBILE && info.getSubtypeName() != null) {
            return type + ":" + info.getSubtypeName();
        }
        return type;
    }

    private static NetworkInfo activeNetwork(Context context) {
        if (context == null) {
            return null;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getSystemService may return null, which is treated like having no network.
        return manager == null ? null : manager.getActiveNetworkInfo();
    }
}
