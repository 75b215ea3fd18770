// Stand-in for the AMap location SDK (com.amap.api.location), whose served build fixes the phone
// through AMap's own servers: AMapLocationListener, told each fix (or error) of the client.
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
