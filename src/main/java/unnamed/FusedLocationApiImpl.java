package unnamed;

import a.does.not.Exists0;

import android.location.Location;
import android.os.Build;

import com.ali.fixHelper;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.zzpm;
import com.google.android.gms.location.FusedLocationProviderApi;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.internal.FusedLocationProviderResult;
import com.google.android.gms.location.internal.zzg;

/**
 * Fused location API whose calls are all native. Two of them return a PendingResult, and
 * getLastLocation returns a Location directly.
 */
public class FusedLocationApiImpl implements FusedLocationProviderApi {
    static {
        // Binds the native implementations of this class's methods.
        fixHelper.fixfunc(new int[]{7726, 7727, 7728, 7729});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    public FusedLocationApiImpl() {
    }

    /**
     * Base for FusedLocationApiImpl$1 and $2, which each carry the arguments of one call in final
     * fields.
     */
    abstract static class LocationResultImpl extends LocationApis.ApiMethod {
        static {
            // Binds the native implementations of this class's methods.
            fixHelper.fixfunc(new int[]{17625, 17626, 17627});
            if (Build.VERSION.SDK_INT <= 0) {
                Exists0.class.toString();
            }
        }

        @Override
        public native Result zzc(Status status);

        /**
         * Only the GoogleApiClient is passed up, and this class holds no state of its own.
         */
        public LocationResultImpl(GoogleApiClient googleApiClient) {
            super(googleApiClient);
        }

        public native Status checkStatus(Status status);
    }

    /**
     * Keeps the given status callback for use by the native method below.
     */
    static class FusedLocationResultCallback extends zzg.zza {
        private zzpm.zzb<Status> resultCallback;

        static {
            // Binds the native implementations of this class's methods.
            fixHelper.fixfunc(new int[]{17733, 17734});
            if (Build.VERSION.SDK_INT <= 0) {
                Exists0.class.toString();
            }
        }

        /**
         * The callback is stored as given and is not checked for null here.
         */
        public FusedLocationResultCallback(zzpm.zzb<Status> resultCallback) {
            this.resultCallback = resultCallback;
        }

        @Override
        public native void a(FusedLocationProviderResult fusedLocationProviderResult);
    }

    @Override
    public native PendingResult<Status> requestLocationUpdates(GoogleApiClient googleApiClient, LocationRequest request,
            LocationListener locationListener);

    @Override
    public native PendingResult<Status> removeLocationUpdates(GoogleApiClient googleApiClient,
            LocationListener locationListener);

    @Override
    public native Location getLastLocation(GoogleApiClient googleApiClient);
}
