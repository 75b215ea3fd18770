// Stand-in for Google Play services location (play-services-location, not served):
// com.google.android.gms.location.LocationAvailability. Fields keep the short names the app's
// parcel creator (unnamed.LocationAvailabilityCreator) reads.
package com.google.android.gms.location;

public final class LocationAvailability {

    private final int mVersionCode;
    /** Primary (cell) status. */
    public int abA;
    /** Secondary (wifi) status. */
    public int abB;
    /** Elapsed realtime of the status, in ms. */
    public long abC;
    /** Overall status; below 1000 means a location is available. */
    public int abD;

    public LocationAvailability(int versionCode, int locationStatus, int primaryStatus, int secondaryStatus,
            long elapsedRealtimeNs) {
        this.mVersionCode = versionCode;
        this.abD = locationStatus;
        this.abA = primaryStatus;
        this.abB = secondaryStatus;
        this.abC = elapsedRealtimeNs;
    }

    public int getVersionCode() {
        return mVersionCode;
    }
}
