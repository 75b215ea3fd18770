package unnamed;

import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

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
    }
}
