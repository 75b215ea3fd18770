package unnamed;

import a.does.not.Exists0;

import android.content.ContentProviderClient;
import android.content.Context;
import android.location.Location;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;

import com.ali.fixHelper;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.internal.zzg;
import com.google.android.gms.location.internal.zzi;
import com.google.android.gms.location.internal.zzp;
import com.google.android.gms.location.zzd;
import com.google.android.gms.location.zze;

import java.util.Map;

/**
 * Tracks location listeners and their callback stubs on top of one zzp service wrapper.
 */
public class FusedLocationManager {
    private zzp<zzi> locationService;
    private Context context;
    private ContentProviderClient providerClient;
    private boolean updatesActive;
    /**
     * At most one stub per listener, keyed by the listener object itself.
     */
    private Map<LocationListener, LocationCallbackStub> listenerMap;
    private Map<Object, AvailabilityCallbackStub> pendingOperationMap;

    static {
        // Binds the native implementations of this class's methods.
        fixHelper.fixfunc(new int[]{5538, 5539, 5540, 5541, 5542, 5543, 5544, 5545});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    /**
     * Only these two fields are set here, and the rest keep Java defaults.
     */
    public FusedLocationManager(Context context, zzp<zzi> locationService) {
        this.context = context;
        this.locationService = locationService;
    }

    /**
     * Handler delivers each message on the thread of its Looper, whatever thread posted it, so the
     * listener is always called there.
     */
    static class ListenerHandler extends Handler {
        private LocationListener listener;

        static {
            // Binds the native implementations of this class's methods.
            fixHelper.fixfunc(new int[]{4110, 4111, 4112});
            if (Build.VERSION.SDK_INT <= 0) {
                Exists0.class.toString();
            }
        }

        public ListenerHandler(LocationListener listener) {
            this.listener = listener;
        }

        public ListenerHandler(LocationListener listener, Looper looper) {
            super(looper);
            this.listener = listener;
        }

        @Override
        public native void handleMessage(Message msg);
    }

    static class AvailabilityCallbackStub extends zzd.zza {
        private Handler handler;

        static {
            // Binds the native implementations of this class's methods.
            fixHelper.fixfunc(new int[]{4131, 4132, 4133});
            if (Build.VERSION.SDK_INT <= 0) {
                Exists0.class.toString();
            }
        }

        private native void dispatch(int operation, Object stub);

        @Override
        public native void a(LocationAvailability locationAvailability);

        @Override
        public native void a(LocationResult result);
    }

    static class LocationCallbackStub extends zze.zza {
        private Handler handler;

        static {
            // Binds the native implementations of this class's methods.
            fixHelper.fixfunc(new int[]{4171, 4172, 4173});
            if (Build.VERSION.SDK_INT <= 0) {
                Exists0.class.toString();
            }
        }

        LocationCallbackStub(LocationListener listener, Looper looper) {
            // With no looper, the one-argument ListenerHandler uses Handler's default constructor.
            // That binds to the calling thread's Looper and throws RuntimeException if the thread
            // has none.
            this.handler = looper == null ? new ListenerHandler(listener) : new ListenerHandler(listener, looper);
        }

        public native void release();

        @Override
        public native void a(Location location);
    }

    /**
     * Returns a stub for this listener and looper. A null looper is allowed, as the
     * LocationCallbackStub constructor shows.
     */
    private native LocationCallbackStub getOrCreateListenerStub(LocationListener listener, Looper looper);

    public native Location getLastLocation();

    public native void removeLocationUpdates(LocationListener listener, zzg callback) throws RemoteException;

    /**
     * Declares RemoteException, so a failed service call reaches the caller and is not swallowed
     * here.
     */
    public native void requestLocationUpdates(LocationRequest request, LocationListener listener, Looper looper,
            zzg callback) throws RemoteException;

    public native void setUpdatesActive(boolean active) throws RemoteException;

    public native void release();

    public native void resetUpdates();
}
