/*
 * Declares callbacks for region monitoring: entering a region, leaving it, and an integer state
 * decided for it.
 */
package com.tuya.dd.ble.scan;

import com.tuya.dd.ble.Region;

public interface MonitorNotifier {
    void didEnterRegion(Region region);
    void didExitRegion(Region region);
    void didDetermineStateForRegion(int state, Region region);
}
