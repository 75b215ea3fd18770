// Stand-in for Google Play services location (play-services-location, not served):
// com.google.android.gms.location.internal.ClientIdentity. Only the members the app's parcel
// creator (unnamed.ClientIdentityCreator) uses.
package com.google.android.gms.location.internal;

public class ClientIdentity {

    private final int mVersionCode;
    /** User id of the client app. */
    public final int uid;
    /** Package name of the client app. */
    public final String packageName;

    public ClientIdentity(int versionCode, int uid, String packageName) {
        this.mVersionCode = versionCode;
        this.uid = uid;
        this.packageName = packageName;
    }

    public int getVersionCode() {
        return mVersionCode;
    }
}
