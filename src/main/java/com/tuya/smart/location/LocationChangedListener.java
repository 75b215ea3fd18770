/*
 * Callback that hands each new android Location to its implementer.
 */
package com.tuya.smart.location;

import android.location.Location;

public interface LocationChangedListener {
    void onLocationChanged(Location location);
}
