/*
 * Probes the application's Resources with fixed integer ids and swallows
 * Resources.NotFoundException, so each method fails quietly: a null context, null Resources or a
 * missing resource gives no effect, false or 0.
 */
package com.tuya.smart.android.common.utils;

import android.app.Application;
import android.content.res.Resources;

public class Dump {

    public static void startMonitor(Application context) {
        if (context != null) {
            Resources rc = context.getResources();
            if (rc != null) {
                try {
                    rc.getInteger(0);
                } catch (Resources.NotFoundException e) {
                }

            }
        }
    }

    public static boolean dumpResource(Application context) {
        boolean ret = false;
        if (context != null) {
            Resources rc = context.getResources();
            if (rc != null) {
                try {
                    // ret becomes true only when this lookup returns without throwing; any other
                    // exception type still reaches the caller.
                    rc.getInteger(-1);
                    ret = true;
                } catch (Resources.NotFoundException e) {
                }
            }
        }
        return ret;
    }

    public static int getResourceMemorySize(Application context) {
        int ret = 0;
        if (context != null) {
            Resources rc = context.getResources();
            if (rc != null) {
                try {
                    // 0 is returned both on failure and when the resource itself holds 0, so
                    // callers cannot tell these apart.
                    ret = rc.getInteger(-2);
                } catch (Resources.NotFoundException e) {
                }
            }
        }
        return ret;
    }
}
