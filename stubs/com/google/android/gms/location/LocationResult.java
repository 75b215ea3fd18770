// Stand-in for Google Play services location (play-services-location, not served):
// com.google.android.gms.location.LocationResult: the fixes of one location callback, oldest
// first. Only the members the app uses.
package com.google.android.gms.location;

import android.location.Location;

import java.util.Collections;
import java.util.List;

public final class LocationResult {

    private final List<Location> locations;

    public LocationResult(List<Location> locations) {
        this.locations = locations == null ? Collections.<Location>emptyList() : locations;
    }

    public List<Location> getLocations() {
        return locations;
    }

    /** The newest fix, or null. */
    public Location getLastLocation() {
        return locations.isEmpty() ? null : locations.get(locations.size() - 1);
    }
}
