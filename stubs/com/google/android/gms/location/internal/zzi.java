// Stand-in for Google Play services location (play-services-location, not served):
// com.google.android.gms.location.internal.zzi, the binder interface of the location service in
// the Play services process. Only the calls the app's location client makes
// (unnamed.FusedLocationManager); a service in this process answers them through a local binder.
package com.google.android.gms.location.internal;

import android.location.Location;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.zze;

public interface zzi extends IInterface {

    /** Sends the fixes the request asks for to listener; the outcome goes to callback. */
    void requestLocationUpdates(LocationRequest request, zze listener, zzg callback) throws RemoteException;

    /** Stops sending fixes to listener; the outcome goes to callback. */
    void removeLocationUpdates(zze listener, zzg callback) throws RemoteException;

    /** The last fix known to the service for the package, or null. */
    Location getLastLocation(String packageName) throws RemoteException;

    /** Whether the service keeps location updates on for this client. */
    void setUpdatesActive(boolean active) throws RemoteException;
}
