/*
 * A pending location call that registers the stored LocationListener for the stored
 * LocationRequest with a LocationClientImpl's location manager. b casts the client it receives and
 * hands it to execute. execute chooses the Looper that delivers the updates and passes callback()
 * along for this call's own result.
 */
package unnamed;

import a.does.not.Exists0;

import android.os.Build;
import android.os.Looper;
import android.os.RemoteException;

import com.ali.fixHelper;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;

/**
 * Carries a LocationRequest and a LocationListener in final fields until execute runs.
 */
class RequestLocationUpdatesCall extends FusedLocationApiImpl.LocationResultImpl {
    final /* synthetic */ FusedLocationApiImpl apiImpl;
    final /* synthetic */ LocationListener listener;
    final /* synthetic */ LocationRequest request;

    static {
        // Binds the native implementations of this class's methods.
        fixHelper.fixfunc(new int[]{26648, 26649, 26650});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    RequestLocationUpdatesCall(FusedLocationApiImpl fusedLocationApiImpl, GoogleApiClient googleApiClient, LocationRequest locationRequest, LocationListener locationListener) {
        super(googleApiClient);
        this.apiImpl = fusedLocationApiImpl;
        this.request = locationRequest;
        this.listener = locationListener;
    }

    protected void execute(LocationClientImpl locationClient) throws RemoteException {
        // Updates go to the calling thread's Looper when it has one, otherwise to the main Looper.
        // So a call from a background thread without a Looper still gets its updates, delivered on
        // the main thread.
        Looper looper = Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper();
        locationClient.getLocationManager().requestLocationUpdates(request, listener, looper, callback());
    }

    @Override
    protected void b(Api.zzb client) throws RemoteException {
        execute((LocationClientImpl) client);
    }
}
