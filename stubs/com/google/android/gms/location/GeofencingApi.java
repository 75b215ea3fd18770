// Stand-in for Google Play services location (play-services-location, not served):
// com.google.android.gms.location.GeofencingApi. The app only implements the type
// (unnamed.GeofencingApiImpl) and calls none of its members.
package com.google.android.gms.location;

public interface GeofencingApi {
}
