/*
 * Builds the location client that a GoogleApiClient uses for LocationServices.API: the superclass
 * sets up the service connection, and this class adds a FusedLocationManager bound to that
 * connection's locationService. Callers get the manager through getLocationManager to register
 * their location listeners.
 */
package unnamed;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;

/**
 * The location client that LocationServices.API builds for a GoogleApiClient: the service
 * connection of FusedLocationClient plus the FusedLocationManager that keeps the location
 * listeners registered through it. (The client settings type is named in full: inside a subclass
 * of zzj the simple name zzf means zzj's own nested class.)
 */
public class LocationClientImpl extends FusedLocationClient {

    private final FusedLocationManager locationManager;

    public LocationClientImpl(Context context, Looper looper, GoogleApiClient.ConnectionCallbacks connectionCallbacks,
            GoogleApiClient.OnConnectionFailedListener onConnectionFailedListener, String packageName,
            com.google.android.gms.common.internal.zzf clientSettings) {
        super(context, looper, connectionCallbacks, onConnectionFailedListener, packageName, clientSettings);
        // This runs after super(), so locationService has already been set by the superclass
        // constructor when the manager is built around it. Because the field is final,
        // getLocationManager never returns null once construction has finished.
        this.locationManager = new FusedLocationManager(context, this.locationService);
    }

    public FusedLocationManager getLocationManager() {
        return locationManager;
    }
}
