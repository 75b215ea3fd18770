package unnamed;

import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.PendingResults;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationServices;

/**
 * Holder of the base class for the calls of the location API (FusedLocationApiImpl).
 */
public class LocationApis {

    private LocationApis() {
    }

    /**
     * One call of the location API made through a GoogleApiClient: b runs it on the connected
     * client, zzc builds the result for a failed status.
     */
    public abstract static class ApiMethod {

        protected final GoogleApiClient googleApiClient;

        public ApiMethod(GoogleApiClient googleApiClient) {
            this.googleApiClient = googleApiClient;
        }

        /**
         * Runs the call on the connected client.
         */
        protected abstract void b(Api.zzb client) throws RemoteException;

        /**
         * The result to deliver when the call ends with status instead of running.
         */
        public abstract Result zzc(Status status);

        /**
         * Runs the call on the location client of the GoogleApiClient and answers at once: the
         * result zzc builds for success, or for the error when the call could not run.
         */
        @SuppressWarnings("unchecked")
        public <R extends Result> PendingResult<R> run() {
            Result result;
            try {
                b(googleApiClient.zza(LocationServices.clientKey()));
                result = zzc(new Status(CommonStatusCodes.SUCCESS));
            } catch (RemoteException | RuntimeException e) {
                result = zzc(new Status(CommonStatusCodes.INTERNAL_ERROR, String.valueOf(e.getMessage())));
            }
            return (PendingResult<R>) PendingResults.immediatePendingResult(result);
        }
    }
}
