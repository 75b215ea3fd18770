// Stand-in for the old Umeng push SDK (com.umeng.message, no registry serves this version):
// UmengRegistrar, which reads the registration id the push agent stored. Plain stand-in: the id
// is the one PushAgent (this stand-in) made at enable() and kept in private preferences.
package com.umeng.message;

import android.content.Context;
import android.text.TextUtils;

public class UmengRegistrar {

    private UmengRegistrar() {
    }

    /**
     * The registration id, or "" while the app is not registered.
     */
    public static String getRegistrationId(Context context) {
        return PushAgent.prefs(context).getString(PushAgent.KEY_REGISTRATION_ID, "");
    }

    public static boolean isRegistered(Context context) {
        return !TextUtils.isEmpty(getRegistrationId(context));
    }
}
