/*
 * Adds no fields or behaviour to its parent: the constructor hands latitude and longitude straight
 * to AMap's LatLonPoint.
 */
package com.syteno.stencil.model.reactnative.manager;

/**
 * A point for AMap's reverse geocoding query (TuyaGeocodeSearch builds one per coordinate). It is
 * AMap's own point type under this package's name, so RegeocodeQuery takes it as it is.
 */
public class LatLonPoint extends com.amap.api.services.core.LatLonPoint {

    public LatLonPoint(double latitude, double longitude) {
        super(latitude, longitude);
    }
}
