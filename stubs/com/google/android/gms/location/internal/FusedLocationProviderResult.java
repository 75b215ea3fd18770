// Stand-in for Google Play services location (play-services-location, not served):
// com.google.android.gms.location.internal.FusedLocationProviderResult. Only the members the
// app's parcel creator (unnamed.FusedLocationResultCreator) uses.
package com.google.android.gms.location.internal;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

public final class FusedLocationProviderResult implements Result {

    private final int mVersionCode;
    private final Status mStatus;

    public FusedLocationProviderResult(int versionCode, Status status) {
        this.mVersionCode = versionCode;
        this.mStatus = status;
    }

    public int getVersionCode() {
        return mVersionCode;
    }

    @Override
    public Status getStatus() {
        return mStatus;
    }
}
