/*
 * Drives fused location updates from Google Play services through a GoogleApiClient that all
 * instances share in a static field. The order is init with a context, then connect, then
 * setListener, which must happen before the first fix because notifyListener calls the listener
 * without a check. onConnected builds a request for one-second high-accuracy fixes, wraps it in a
 * settings request and checks the device settings; a successful check starts updates. Each fix
 * gets a "city_code" extra of "NOT-SUPPORT" and goes to the listener. stopLocationUpdates detaches
 * this instance from the shared client and removes its updates.
 */
package unnamed;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.tuya.smart.location.LocationChangedListener;
import com.tuya.smart.location.LocationModule;

public class GmsLocationClient implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, ResultCallback, LocationListener, LocationModule {

    /**
     * Static, so every instance reuses the client that the first connect built; it is not reset to
     * null here, and later instances register their callbacks on it.
     */
    public static GoogleApiClient googleApiClient;
    private Context context;
    protected LocationRequest locationRequest;
    /**
     * Static too, so the latest onConnected of any instance decides which settings are checked
     * next.
     */
    public static LocationSettingsRequest settingsRequest;
    /**
     * Starts false and keeps one instance from requesting updates twice.
     */
    protected Boolean requestingUpdates;
    protected String providerName;
    protected Location lastLocation;
    private LocationChangedListener listener;
    protected Boolean settingsSatisfied;

    public GmsLocationClient() {
        this.requestingUpdates = false;
        this.providerName = "gms_provider";
        this.settingsSatisfied = false;
    }

    /**
     * SUCCESS starts updates at once; RESOLUTION_REQUIRED only records false, so no updates start;
     * SETTINGS_CHANGE_UNAVAILABLE and any other code change nothing.
     */
    public void handleSettingsResult(LocationSettingsResult locationSettingsResult) {
        Status status = locationSettingsResult.getStatus();
        switch (status.getStatusCode()) {
            case LocationSettingsStatusCodes.SUCCESS:
                this.settingsSatisfied = true;
                startLocationUpdates();
                break;
            case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                this.settingsSatisfied = false;
                break;
            case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                break;
        }
    }

    public void setListener(LocationChangedListener listener) {
        this.listener = listener;
    }

    /**
     * Acts on the shared client and so affects every instance using it.
     */
    public void disconnect() {
        if (googleApiClient != null) {
            googleApiClient.disconnect();
        }
    }

    /**
     * Runs for each registered instance when the shared client connects. The location request must
     * be built before the settings request, because the settings request wraps locationRequest.
     */
    @Override
    public void onConnected(@Nullable Bundle bundle) {
        buildLocationRequest();
        buildSettingsRequest();
        checkLocationSettings();
    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    /**
     * Only the first instance with a context builds the client, registering itself through the
     * builder; later ones register on the existing client. With neither a context nor a client,
     * nothing happens; connect is called only while the client is not connected.
     */
    public void connect() {
        if (googleApiClient == null && this.context != null) {
            googleApiClient = new GoogleApiClient.Builder(this.context)
                    .addApi(LocationServices.API)
                    .addConnectionCallbacks(this)
                    .addOnConnectionFailedListener(this)
                    .build();
        } else if (googleApiClient != null) {
            // The shared client was built by an earlier instance: this one hears of its
            // connection too, at once when it is connected already.
            googleApiClient.registerConnectionCallbacks(this);
        }
        if (googleApiClient != null && !googleApiClient.isConnected()) {
            googleApiClient.connect();
        }

    }

    /**
     * This object is the callback, so onResult gets the outcome and forwards it to
     * handleSettingsResult.
     */
    protected void checkLocationSettings() {
        PendingResult settingsResult = LocationServices.SettingsApi.checkLocationSettings(googleApiClient, settingsRequest);
        settingsResult.setResultCallback(this);
    }

    public void startLocationUpdates() {
        if (googleApiClient != null && !requestingUpdates) {
            requestingUpdates = true;
            try {
                LocationServices.FusedLocationApi.requestLocationUpdates(googleApiClient, locationRequest, this);
            } catch (SecurityException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }

    /**
     * The cast relies on the settings check being the only pending result this object listens to.
     */
    @Override
    public void onResult(@NonNull Result result) {
        handleSettingsResult((LocationSettingsResult) result);
    }

    public void init(Context context) {
        this.context = context;
    }

    public void stopLocationUpdates() {
        // A stopped instance no longer hears of the shared connection. Updates are removed only
        // if this instance requested them.
        if (googleApiClient != null) {
            googleApiClient.unregisterConnectionCallbacks(this);
        }
        if (requestingUpdates == true) {
            LocationServices.FusedLocationApi.removeLocationUpdates(googleApiClient, this);
            requestingUpdates = false;
        }
    }

    /**
     * An interval and fastest interval of 1000 ms allow at most one fix per second, at the most
     * accurate priority.
     */
    protected void buildLocationRequest() {
        locationRequest = new LocationRequest();
        locationRequest.setInterval(1000);
        locationRequest.setFastestInterval(1000);
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
    }

    protected void buildSettingsRequest() {
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();
        builder.addLocationRequest(locationRequest);
        settingsRequest = builder.build();
    }

    @Override
    public void onLocationChanged(Location location) {
        // The received Location is kept and its extras are replaced by a bundle holding only
        // city_code, which the provider then reads from the same object.
        lastLocation = location;
        Bundle extras = new Bundle();
        extras.putString("city_code", "NOT-SUPPORT");
        lastLocation.setExtras(extras);

        notifyListener();
    }

    protected void notifyListener() {
        listener.onLocationChanged(lastLocation);
    }
}
