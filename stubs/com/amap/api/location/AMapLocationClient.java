// Stand-in for the AMap location SDK (com.amap.api.location), whose served build fixes the phone
// through AMap's own servers: AMapLocationClient. Plain stand-in: it reads the phone's own
// location providers (android.location.LocationManager; under Robolectric its shadow, where a run
// or test sets the fixes) and hands each fix to the listener on the main thread, with the address
// parts Android's Geocoder knows. Without the location permission it answers error 12, as AMap does.
package com.amap.api.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.List;

public class AMapLocationClient {

    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private boolean started;

    private final LocationListener updates = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            deliver(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext() == null ? context : context.getApplicationContext();
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option == null ? new AMapLocationClientOption() : option;
    }

    public boolean isStarted() {
        return started;
    }

    @SuppressWarnings("MissingPermission")
    public void startLocation() {
        if (context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            final AMapLocation denied = new AMapLocation("lbs");
            denied.setErrorCode(AMapLocation.ERROR_CODE_FAILURE_LOCATION_PERMISSION);
            denied.setErrorInfo("location permission missing");
            main.post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onLocationChanged(denied);
                    }
                }
            });
            return;
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null || started) {
            return;
        }
        started = true;
        Location newest = null;
        for (String provider : manager.getProviders(true)) {
            Location known = manager.getLastKnownLocation(provider);
            if (known != null && (newest == null || known.getTime() > newest.getTime())) {
                newest = known;
            }
            if (!option.isOnceLocation() && !LocationManager.PASSIVE_PROVIDER.equals(provider)) {
                manager.requestLocationUpdates(provider, option.getInterval(), 0f, updates, Looper.getMainLooper());
            }
        }
        // When no enabled provider has a last fix, nothing is handed over at start, and in once
        // mode the listener is never called. The AMap SDK instead answers a start with a fix or an
        // error code.
        if (newest != null) {
            deliver(newest);
        }
    }

    public void stopLocation() {
        if (!started) {
            return;
        }
        started = false;
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager != null) {
            manager.removeUpdates(updates);
        }
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private void deliver(Location location) {
        final AMapLocation fix = new AMapLocation(location);
        fix.setErrorCode(AMapLocation.LOCATION_SUCCESS);
        if (option.isNeedAddress() && Geocoder.isPresent()) {
            try {
                List<Address> addresses = new Geocoder(context).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                if (addresses != null && !addresses.isEmpty()) {
                    Address address = addresses.get(0);
                    fix.setCountry(address.getCountryName());
                    fix.setCity(address.getLocality());
                    fix.setStreet(address.getThoroughfare());
                    fix.setStreetNum(address.getSubThoroughfare());
                    fix.setCityCode(address.getPostalCode());
                }
            } catch (IOException | IllegalArgumentException e) {
                fix.setErrorInfo("no address: " + e.getMessage());
            }
        }
        main.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onLocationChanged(fix);
                }
                if (option.isOnceLocation()) {
                    stopLocation();
                }
            }
        });
    }
}
