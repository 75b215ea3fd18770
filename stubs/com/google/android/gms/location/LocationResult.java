// Stand-in for Google Play services location (play-services-location, not served):
// com.google.android.gms.location.LocationResult. The app only names the type (a location
// callback's parameter).
package com.google.android.gms.location;

public final class LocationResult {
}
