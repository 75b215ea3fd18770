/*
 * Declares a callback that receives the beacons ranged in a region as one collection.
 */
package com.tuya.dd.ble.scan;

import com.tuya.dd.ble.Beacon;
import com.tuya.dd.ble.Region;

import java.util.Collection;

public interface RangeNotifier {

    void onBeaconsRanged(Collection<Beacon> beacons, Region region);

}
