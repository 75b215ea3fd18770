// Stand-in for Google Play services location (play-services-location, not served):
// com.google.android.gms.location.ActivityRecognitionResult. Fields keep the short names the
// app's parcel creator (unnamed.ActivityRecognitionResultCreator) reads.
package com.google.android.gms.location;

import android.os.Bundle;

import java.util.List;

public class ActivityRecognitionResult {

    private final int mVersionCode;
    /** Detected activities, most probable first. */
    public List<DetectedActivity> aaZ;
    /** Time of detection, ms since the epoch. */
    public long aba;
    /** Elapsed realtime of detection, in ms. */
    public long abb;
    /** Detector information. */
    public int abc;
    public Bundle extras;

    public ActivityRecognitionResult(int versionCode, List<DetectedActivity> probableActivities, long time,
            long elapsedRealtimeMillis, int detectorInfo, Bundle extras) {
        this.mVersionCode = versionCode;
        this.aaZ = probableActivities;
        this.aba = time;
        this.abb = elapsedRealtimeMillis;
        this.abc = detectorInfo;
        this.extras = extras;
    }

    public int getVersionCode() {
        return mVersionCode;
    }
}
