// Stand-in for the AMap location SDK (com.amap.api.location), whose served build fixes the phone
// through AMap's own servers: AMapLocationClientOption, how often and how the client locates.
package com.amap.api.location;

public class AMapLocationClientOption {

    private long interval = 2000L;
    private boolean needAddress = true;
    /**
     * The client below never reads this flag: it always takes the newest last-known fix on start.
     * In the AMap SDK, this flag decides whether a cached location may be returned.
     */
    private boolean locationCacheEnable = true;
    private boolean onceLocation;

    public AMapLocationClientOption setInterval(long interval) {
        this.interval = interval;
        return this;
    }

    public long getInterval() {
        return interval;
    }

    public AMapLocationClientOption setNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
        return this;
    }

    public boolean isNeedAddress() {
        return needAddress;
    }

    public AMapLocationClientOption setLocationCacheEnable(boolean enable) {
        this.locationCacheEnable = enable;
        return this;
    }

    public boolean isLocationCacheEnable() {
        return locationCacheEnable;
    }

    public AMapLocationClientOption setOnceLocation(boolean once) {
        this.onceLocation = once;
        return this;
    }

    public boolean isOnceLocation() {
        return onceLocation;
    }
}
