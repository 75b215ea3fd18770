/*
 * Stand-in for com.google.android.gms.maps.model.LatLng of Google Play services maps (the 8.x
 * maps library the app was built with is not served by a public Maven registry). Only what the
 * app's code touches: a latitude/longitude pair in degrees.
 */
package com.google.android.gms.maps.model;

/**
 * A point on the map in degrees.
 */
public final class LatLng {

    public final double latitude;
    public final double longitude;

    /**
     * Values are stored as given; the library's LatLng clamps latitude and wraps longitude.
     */
    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
