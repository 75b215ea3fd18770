// Stand-in for Google Play services location (play-services-location, not served):
// com.google.android.gms.location.DetectedActivity. Fields keep the short names the app's parcel
// creator (unnamed.DetectedActivityCreator) reads; parcelled through that creator.
package com.google.android.gms.location;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.DetectedActivityCreator;

public class DetectedActivity implements Parcelable {

    public static final DetectedActivityCreator CREATOR = new DetectedActivityCreator();

    private final int mVersionCode;
    /** Activity type. */
    public int abg;
    /** Confidence, 0 to 100. */
    public int abh;

    public DetectedActivity(int versionCode, int activityType, int confidence) {
        this.mVersionCode = versionCode;
        this.abg = activityType;
        this.abh = confidence;
    }

    public int getVersionCode() {
        return mVersionCode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        DetectedActivityCreator.writeToParcel(this, dest, flags);
    }
}
