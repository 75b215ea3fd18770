/*
 * A pending location call that removes a LocationListener from a LocationClientImpl's location
 * manager when it runs. b receives the client, casts it and hands it to execute. execute passes
 * the stored listener along with this call's callback().
 */
package unnamed;

import a.does.not.Exists0;

import android.os.Build;
import android.os.RemoteException;

import com.ali.fixHelper;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;

/**
 * Like RequestLocationUpdatesCall, but it carries only a listener and no LocationRequest.
 */
class RemoveLocationUpdatesCall extends FusedLocationApiImpl.LocationResultImpl {
    final /* synthetic */ FusedLocationApiImpl apiImpl;
    final /* synthetic */ LocationListener listener;

    static {
        // Binds the native implementations of this class's methods.
        fixHelper.fixfunc(new int[]{26567, 26568, 26569});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    RemoveLocationUpdatesCall(FusedLocationApiImpl fusedLocationApiImpl, GoogleApiClient googleApiClient, LocationListener locationListener) {
        // Fields are assigned after super returns, so listener is still null while the superclass
        // constructor runs.
        super(googleApiClient);
        this.apiImpl = fusedLocationApiImpl;
        this.listener = locationListener;
    }

    protected void execute(LocationClientImpl locationClient) throws RemoteException {
        locationClient.getLocationManager().removeLocationUpdates(listener, callback());
    }

    @Override
    protected void b(Api.zzb client) throws RemoteException {
        // The cast assumes the client is a LocationClientImpl; any other client throws
        // ClassCastException here.
        execute((LocationClientImpl) client);
    }
}
