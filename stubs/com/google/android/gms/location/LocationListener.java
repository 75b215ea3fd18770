// Stand-in for Google Play services location (play-services-location, not served with the
// play-services-base/basement 8.4.0 on the class path): com.google.android.gms.location.LocationListener.
// Only the member the app calls.
package com.google.android.gms.location;

import android.location.Location;

public interface LocationListener {

    void onLocationChanged(Location location);
}
