package unnamed;

import a.does.not.Exists0;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.ali.fixHelper;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.internal.zzp;

/**
 * Client for the location service of Play services: how to reach it (its intent action and
 * interface) and its interface behind a connected binder.
 */
public class FusedLocationClient extends com.google.android.gms.common.internal.zzj {
    protected zzp<com.google.android.gms.location.internal.zzi> locationService;
    private String packageName;

    static {
        // Binds the native implementations of this class's methods.
        fixHelper.fixfunc(new int[]{7520, 7521, 7522, 7523, 7524, 7525});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    public FusedLocationClient(Context context, Looper looper, GoogleApiClient.ConnectionCallbacks connectionCallbacks,
            GoogleApiClient.OnConnectionFailedListener onConnectionFailedListener, String packageName,
            com.google.android.gms.common.internal.zzf clientSettings) {
        super(context, looper, 23, clientSettings, connectionCallbacks, onConnectionFailedListener);
        this.packageName = packageName;
        // The wrapper keeps a reference back to this client and reaches it through that field.
        this.locationService = new FusedLocationServiceWrapper(this);
    }

    // Gives other classes access to the protected zzqI().
    static void checkConnectedOf(FusedLocationClient client) {
        client.zzqI();
    }

    /**
     * The location service's interface behind the binder the client connected to.
     */
    protected com.google.android.gms.location.internal.zzi createServiceInterface(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        IInterface local = iBinder.queryLocalInterface(zzgv());
        if (local instanceof com.google.android.gms.location.internal.zzi) {
            return (com.google.android.gms.location.internal.zzi) local;
        }
        // Only a location service of this process (a local binder) can be talked to.
        throw new IllegalStateException("location service is not local: " + iBinder);
    }

    @Override
    protected IInterface zzW(IBinder iBinder) {
        return createServiceInterface(iBinder);
    }

    /**
     * Tells the service which client connects.
     */
    @Override
    protected Bundle zzml() {
        Bundle bundle = new Bundle();
        bundle.putString("client_name", packageName);
        return bundle;
    }

    /**
     * Action of the location service's intent.
     */
    @Override
    protected String zzgu() {
        return "com.google.android.location.internal.GoogleLocationManagerService.START";
    }

    /**
     * Descriptor of the location service's binder interface.
     */
    @Override
    protected String zzgv() {
        return "com.google.android.gms.location.internal.IGoogleLocationManagerService";
    }
}
