/*
 * Stand-in for com.google.android.gms.maps.model.LatLngBounds of Google Play services maps (the
 * 8.x maps library the app was built with is not served by a public Maven registry). Only what the
 * app's code touches: the south-west and north-east corners of a visible region.
 */
package com.google.android.gms.maps.model;

/**
 * A rectangle on the map given by its south-west and north-east corners.
 */
public final class LatLngBounds {

    public final LatLng southwest;
    public final LatLng northeast;

    /**
     * No check that south lies below north; the library's constructor throws for that.
     */
    public LatLngBounds(LatLng southwest, LatLng northeast) {
        this.southwest = southwest;
        this.northeast = northeast;
    }
}
