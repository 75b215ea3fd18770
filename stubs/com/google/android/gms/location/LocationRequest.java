// Stand-in for Google Play services location (play-services-location, not served):
// com.google.android.gms.location.LocationRequest. Fields keep the short names the app's parcel
// creator (unnamed.LocationRequestCreator) reads; defaults are the ones that creator uses.
package com.google.android.gms.location;

public final class LocationRequest {

    public static final int PRIORITY_HIGH_ACCURACY = 100;
    public static final int PRIORITY_BALANCED_POWER_ACCURACY = 102;
    public static final int PRIORITY_LOW_POWER = 104;
    public static final int PRIORITY_NO_POWER = 105;

    private final int mVersionCode;
    /** Priority, one of the PRIORITY_ constants. */
    public int mPriority;
    /** Interval between updates, in ms. */
    public long abE;
    /** Fastest interval between updates, in ms. */
    public long abF;
    /** Whether the fastest interval was set explicitly. */
    public boolean Oq;
    /** Expiration time (elapsed realtime, ms). */
    public long abj;
    /** Number of updates. */
    public int abG;
    /** Smallest displacement, in meters. */
    public float abH;
    /** Longest wait for batched updates, in ms. */
    public long abI;

    public LocationRequest() {
        this(1, PRIORITY_BALANCED_POWER_ACCURACY, 3600000L, 600000L, false, Long.MAX_VALUE, Integer.MAX_VALUE, 0.0f, 0L);
    }

    public LocationRequest(int versionCode, int priority, long interval, long fastestInterval,
            boolean explicitFastestInterval, long expirationTime, int numUpdates, float smallestDisplacement,
            long maxWaitTime) {
        this.mVersionCode = versionCode;
        this.mPriority = priority;
        this.abE = interval;
        this.abF = fastestInterval;
        this.Oq = explicitFastestInterval;
        this.abj = expirationTime;
        this.abG = numUpdates;
        this.abH = smallestDisplacement;
        this.abI = maxWaitTime;
    }

    public int getVersionCode() {
        return mVersionCode;
    }

    /**
     * Sets the interval; unless set explicitly, the fastest interval follows at a sixth of it.
     */
    public LocationRequest setInterval(long millis) {
        if (millis < 0) {
            throw new IllegalArgumentException("invalid interval: " + millis);
        }
        abE = millis;
        if (!Oq) {
            abF = (long) (millis / 6.0d);
        }
        return this;
    }

    public LocationRequest setFastestInterval(long millis) {
        if (millis < 0) {
            throw new IllegalArgumentException("invalid interval: " + millis);
        }
        Oq = true;
        abF = millis;
        return this;
    }

    public LocationRequest setPriority(int priority) {
        switch (priority) {
            case PRIORITY_HIGH_ACCURACY:
            case PRIORITY_BALANCED_POWER_ACCURACY:
            case PRIORITY_LOW_POWER:
            case PRIORITY_NO_POWER:
                mPriority = priority;
                return this;
            default:
                throw new IllegalArgumentException("invalid quality: " + priority);
        }
    }
}
