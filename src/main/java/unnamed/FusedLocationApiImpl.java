package unnamed;

import a.does.not.Exists0;

import android.location.Location;
import android.os.Build;

import com.ali.fixHelper;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.zzpm;
import com.google.android.gms.location.FusedLocationProviderApi;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.internal.FusedLocationProviderResult;
import com.google.android.gms.location.internal.zzg;

/**
 * Fused location API running each call on the location client of the GoogleApiClient. Two of
 * them return a PendingResult, and getLastLocation returns a Location directly.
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
     * Base for RequestLocationUpdatesCall and RemoveLocationUpdatesCall, which each carry the
     * arguments of one call in final fields.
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
        public Result zzc(Status status) {
            return checkStatus(status);
        }

        /**
         * Only the GoogleApiClient is passed up, and this class holds no state of its own.
         */
        public LocationResultImpl(GoogleApiClient googleApiClient) {
            super(googleApiClient);
        }

        /**
         * A missing status counts as an internal error.
         */
        public Status checkStatus(Status status) {
            return status == null ? new Status(CommonStatusCodes.INTERNAL_ERROR) : status;
        }

        /**
         * The callback the service answers the call through; its status is only logged, the call
         * having answered at once.
         */
        FusedLocationResultCallback callback() {
            return new FusedLocationResultCallback(new zzpm.zzb<Status>() {
                @Override
                public void zzs(Status status) {
                    LogUtil.debug("FusedLocationApi", "service answered " + checkStatus(status).getStatusCode());
                }
            });
        }
    }

    /**
     * Keeps the given status callback and hands it the status the service answers.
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
        public void a(FusedLocationProviderResult fusedLocationProviderResult) {
            resultCallback.zzs(fusedLocationProviderResult.getStatus());
        }
    }

    @Override
    public PendingResult<Status> requestLocationUpdates(GoogleApiClient googleApiClient, LocationRequest request,
            LocationListener locationListener) {
        return new RequestLocationUpdatesCall(this, googleApiClient, request, locationListener).run();
    }

    @Override
    public PendingResult<Status> removeLocationUpdates(GoogleApiClient googleApiClient,
            LocationListener locationListener) {
        return new RemoveLocationUpdatesCall(this, googleApiClient, locationListener).run();
    }

    /**
     * The last fix the location service knows, or null when it cannot be asked.
     */
    @Override
    public Location getLastLocation(GoogleApiClient googleApiClient) {
        try {
            LocationClientImpl client = googleApiClient.zza(LocationServices.clientKey());
            return client.getLocationManager().getLastLocation();
        } catch (RuntimeException e) {
            LogUtil.warn("FusedLocationApi", "no last location: " + e.getMessage());
            return null;
        }
    }
}
