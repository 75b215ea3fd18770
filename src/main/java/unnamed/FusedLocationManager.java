/*
 * Registers location listeners with the location service, reached through a zzp<zzi>. The request,
 * remove, setUpdatesActive and last-location calls each call locationService.a() first. Each
 * listener gets one LocationCallbackStub, kept in listenerMap; the service calls the stub back,
 * and the stub posts each fix as a MSG_LOCATION message to a ListenerHandler, so the listener runs
 * on that handler's looper. removeLocationUpdates and release take stubs out of the map and
 * release them so they stop forwarding. release also tells the service and turns updates off if
 * they were on, while resetUpdates only drops local state. The maps are touched under
 * synchronized(this).
 */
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
import java.util.HashMap;

public class FusedLocationManager {
    private zzp<zzi> locationService;
    private Context context;
    private ContentProviderClient providerClient;
    /**
     * Set only after the service accepts setUpdatesActive, and read by release to decide whether
     * to turn updates off.
     */
    private boolean updatesActive;
    /**
     * Created lazily and keyed by listener through equals and hashCode; it holds the one stub
     * registered for each listener.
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

    /** Messages of the callback handlers: a fix, a change of availability. */
    static final int MSG_LOCATION = 1;
    static final int MSG_AVAILABILITY = 2;

    public FusedLocationManager(Context context, zzp<zzi> locationService) {
        this.context = context;
        this.locationService = locationService;
    }

    static class ListenerHandler extends Handler {
        private LocationListener listener;

        static {
            // Binds the native implementations of this class's methods.
            fixHelper.fixfunc(new int[]{4110, 4111, 4112});
            if (Build.VERSION.SDK_INT <= 0) {
                Exists0.class.toString();
            }
        }

        /**
         * Without a looper, the Handler binds to the calling thread's looper, and construction
         * throws if that thread has none.
         */
        public ListenerHandler(LocationListener listener) {
            this.listener = listener;
        }

        public ListenerHandler(LocationListener listener, Looper looper) {
            super(looper);
            this.listener = listener;
        }

        /**
         * Message 1 carries a fix for the listener (a copy, so the listener may keep it).
         */
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_LOCATION && msg.obj instanceof Location) {
                listener.onLocationChanged(new Location((Location) msg.obj));
            } else {
                // Any other message, or a MSG_LOCATION whose obj is not a Location, is only
                // logged.
                LogUtil.warn("FusedLocationManager", "unknown message " + msg.what);
            }
        }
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

        /**
         * Hands the value to the thread of the handler; dropped when there is none.
         */
        private void dispatch(int operation, Object stub) {
            if (handler == null) {
                LogUtil.debug("FusedLocationManager", "no handler for callback " + operation);
                return;
            }
            handler.obtainMessage(operation, stub).sendToTarget();
        }

        @Override
        public void a(LocationAvailability locationAvailability) {
            dispatch(MSG_AVAILABILITY, locationAvailability);
        }

        @Override
        public void a(LocationResult result) {
            // Only the last location of a result is forwarded; a null result, or one with no last
            // location, sends nothing.
            Location last = result == null ? null : result.getLastLocation();
            if (last != null) {
                dispatch(MSG_LOCATION, last);
            }
        }
    }

    /**
     * Service-side callback for one listener: it forwards each non-null Location to the listener's
     * handler until release.
     */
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
            this.handler = looper == null ? new ListenerHandler(listener) : new ListenerHandler(listener, looper);
        }

        /**
         * No more fixes reach the listener.
         */
        public void release() {
            handler = null;
        }

        @Override
        public void a(Location location) {
            // Reads handler once, so a release on another thread between the check and the send
            // cannot cause a NullPointerException.
            Handler target = handler;
            if (target != null && location != null) {
                target.obtainMessage(MSG_LOCATION, location).sendToTarget();
            }
        }
    }

    /**
     * Returns the existing stub for a known listener, so a second request with a different looper
     * keeps delivering on the first looper.
     */
    private LocationCallbackStub getOrCreateListenerStub(LocationListener listener, Looper looper) {
        synchronized (this) {
            if (listenerMap == null) {
                listenerMap = new HashMap<>();
            }
            LocationCallbackStub stub = listenerMap.get(listener);
            if (stub == null) {
                stub = new LocationCallbackStub(listener, looper);
                listenerMap.put(listener, stub);
            }
            return stub;
        }
    }

    public Location getLastLocation() {
        locationService.a();
        try {
            // A RemoteException becomes an IllegalStateException, so callers see an unchecked
            // failure.
            return locationService.c().getLastLocation(context.getPackageName());
        } catch (RemoteException e) {
            throw new IllegalStateException(e);
        }
    }

    public void removeLocationUpdates(LocationListener listener, zzg callback) throws RemoteException {
        locationService.a();
        LocationCallbackStub stub;
        synchronized (this) {
            // The stub is removed under the lock and then released outside it; an unknown listener
            // sends nothing to the service.
            stub = listenerMap == null ? null : listenerMap.remove(listener);
        }
        if (stub != null) {
            // Released before the remote call, so no further fix reaches the listener even if that
            // call throws.
            stub.release();
            locationService.c().removeLocationUpdates(stub, callback);
        }
    }

    public void requestLocationUpdates(LocationRequest request, LocationListener listener, Looper looper,
            zzg callback) throws RemoteException {
        locationService.a();
        // The stub enters listenerMap before the service call, so if that call throws, the stub
        // stays mapped and a later remove still finds it.
        locationService.c().requestLocationUpdates(request, getOrCreateListenerStub(listener, looper), callback);
    }

    public void setUpdatesActive(boolean active) throws RemoteException {
        locationService.a();
        locationService.c().setUpdatesActive(active);
        updatesActive = active;
    }

    /**
     * Takes every listener off the service (the client disconnects).
     */
    public void release() {
        try {
            synchronized (this) {
                if (listenerMap != null) {
                    for (LocationCallbackStub stub : listenerMap.values()) {
                        stub.release();
                        // The first RemoteException ends the loop and is rethrown as
                        // IllegalStateException; on that path the map is not cleared and
                        // providerClient is not released.
                        locationService.c().removeLocationUpdates(stub, null);
                    }
                    listenerMap.clear();
                }
                if (pendingOperationMap != null) {
                    pendingOperationMap.clear();
                }
            }
            // Sends setUpdatesActive(false) only when updates were turned on, and skips the remote
            // call otherwise.
            if (updatesActive) {
                setUpdatesActive(false);
            }
        } catch (RemoteException e) {
            throw new IllegalStateException(e);
        }
        if (providerClient != null) {
            providerClient.release();
            providerClient = null;
        }
    }

    /**
     * Forgets the listeners without asking the service (it is gone, e.g. the connection broke).
     */
    public void resetUpdates() {
        // Every stub still stops forwarding, and updatesActive is reset so a later release makes
        // no setUpdatesActive call.
        synchronized (this) {
            if (listenerMap != null) {
                for (LocationCallbackStub stub : listenerMap.values()) {
                    stub.release();
                }
                listenerMap.clear();
            }
            if (pendingOperationMap != null) {
                pendingOperationMap.clear();
            }
        }
        updatesActive = false;
    }
}
