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
 * Client for the location service. Its service-facing methods are native and get bound in the
 * static block.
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
        this.locationService = new FusedLocationClient$1(this);
    }

    // Gives other classes access to the protected zzqI().
    static void access$3200(FusedLocationClient client) {
        client.zzqI();
    }

    /**
     * Calling a native method before it is bound throws UnsatisfiedLinkError. Class initialization
     * runs the static block before any instance exists.
     */
    protected native com.google.android.gms.location.internal.zzi createServiceInterface(IBinder iBinder);

    @Override
    protected native IInterface zzW(IBinder iBinder);

    @Override
    protected native Bundle zzml();

    @Override
    protected native String zzgu();

    @Override
    protected native String zzgv();
}
