/*
 * Coordinates finding the phone's location and reporting it to the server, as a process-wide
 * singleton. start loads the cached location and starts a task that either queries the server or
 * starts a provider. The provider is GMS when Play services are available on API 18 or above, and
 * AMap otherwise. Providers call updateLocation with fixes; the manager keeps the latest one in
 * lastLocation and requests the server. The server's answer replaces lastLocation with the kept
 * coordinates and is saved to the cache. Failures and zero coordinates lead to delayed retries
 * guarded by the requesting flag.
 */
package unnamed;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.location.ILocation;
import com.tuya.smart.location.ILocationManager;
import com.tuya.smart.location.bean.LocationBean;

import java.util.concurrent.atomic.AtomicBoolean;

public class LocationManagerImpl implements ILocationManager {

    private Context context;
    private LocationBusiness fetcher;
    /**
     * Set by a scheduled retry before it requests and cleared only when a non-null answer arrives;
     * while it is set, later retries do nothing.
     */
    private AtomicBoolean requesting;
    private LocationBean lastLocation;
    /**
     * True while a location task counts as running; only a false-to-true change starts a task.
     */
    private AtomicBoolean updating;
    private LocationCache locationCache;
    private ILocation locationProvider;
    private AsyncTask<Void, Void, Void> locationTask;
    /**
     * Set by updateLocation to the previous city code when a fix with a nonzero latitude has a
     * different code; a non-empty value makes the next task query the server instead of starting a
     * provider.
     */
    private String cityKey;
    /**
     * Reset to 2 on each non-null answer; each failure decrements it, so from 2 the first failure
     * schedules one retry and the second gives up.
     */
    private int retryCount = 2;
    private static LocationManagerImpl instance;

    public static synchronized LocationManagerImpl getInstance(Context cxt) {
        if (instance == null) {
            instance = new LocationManagerImpl(cxt);
        }
        return instance;
    }
    
    private LocationManagerImpl(Context context) {
        this.context = context;
        this.fetcher = new LocationBusiness();
        requesting = new AtomicBoolean(false);
        locationCache = LocationCache.getInstance(context);
        updating = new AtomicBoolean(false);
    }

    private Business.ResultListener<LocationBean> resultListener = new Business.ResultListener<LocationBean>() {

        @Override
        public void onFailure(BusinessResponse bizResponse, LocationBean locationBeen, String apiName) {
            retryCount--;
            if (retryCount > 0) {
                scheduleRetry(10 * 1000);
            }
        }

        @Override
        public void onSuccess(BusinessResponse bizResponse, LocationBean locationBeen, String apiName) {
            if (locationBeen != null) {
                retryCount = 2;
                // When a fix exists, the server's answer keeps the device's own coordinates, so
                // only its other fields come from the server.
                if (lastLocation != null) {
                    locationBeen.setLon(lastLocation.getLon());
                    locationBeen.setLat(lastLocation.getLat());
                }

                lastLocation = locationBeen;

                // Usable coordinates on both axes end the location task; otherwise a retry is
                // scheduled 10 s later.
                if (Math.abs(lastLocation.getLat()) >= 1.0E-6D && Math.abs(lastLocation.getLon()) >= 1.0E-6) {
                    stopLocationTask();
                } else {
                    scheduleRetry(10 * 1000);
                }

                requesting.set(false);
                locationCache.saveLocation(locationBeen);
            }
            
        }

    };

    /**
     * The background part only sleeps for delay milliseconds, which is 0 from startLocationTask.
     * The real work runs in onPostExecute on the main thread: it queries the server when cityKey
     * is set, and otherwise starts the provider, creating it once.
     */
    private void runLocationTask(final int delay) {
        locationTask = new AsyncTask<Void, Void, Void>() {

            @Override
            protected Void doInBackground(Void... params) {
                return runInBackground(params);
            }

            protected Void runInBackground(Void... params) {
                if (delay > 0) {
                    try {
                        Thread.sleep(delay);
                    } catch (InterruptedException ignored) {
                    }
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void param) {
                finishTask(param);
            }

            protected void finishTask(Void param) {
                if (!TextUtils.isEmpty(cityKey)) {
                    fetchFromServer();
                } else {
                    if (locationProvider == null) {
                        locationProvider = createProvider();
                    }
                    locationProvider.startLocation();
                }
            }

            // A cancel(true) from stopLocationTask ends here and stops the provider; a cancelled
            // task skips onPostExecute.
            @Override
            protected void onCancelled() {
                if (locationProvider != null) {
                    locationProvider.stopLocation();
                }
            }
        };
        locationTask.execute(new Void[0]);
    }

    /**
     * Posts on the main looper; compareAndSet lets only one pending retry request at a time, and
     * the flag stays set until a successful answer.
     */
    private void scheduleRetry(final int duration) {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {

            @Override
            public void run() {
                if (requesting.compareAndSet(false, true)) {
                    requestLocation();
                }
            }
        }, duration);
    }
    
    /**
     * Uses lastLocation, or else the cached location; with neither, it starts a location task
     * instead of a request.
     */
    private void requestLocation() {
        LocationBean locationBean = getLocation();
        if (locationBean != null) {
            // The stored bean's own city code is sent, not cityKey.
            fetcher.fetchLocation(locationBean.getLat(), locationBean.getLon(), locationBean.getCityCode(), this.resultListener);
        } else {
            startLocationTask();
        }
    }
    
    /**
     * Only fills an empty lastLocation, so a fix received before start is not overwritten by the
     * cache.
     */
    private void loadCachedLocation() {
        if (lastLocation == null) {
            lastLocation = locationCache.getLocation();
        }
    }
    
    private void fetchFromServer() {
        // Sends the kept fix (the new one) with its city code.
        requestLocation();
    }
    
    private void startLocationTask() {
        if (updating.compareAndSet(false, true)) {
            runLocationTask(0);
        }
    }
    
    private void stopLocationTask() {
        if (updating.compareAndSet(true, false)) {
            if (locationTask != null) {
                locationTask.cancel(true);
                locationTask = null;
            }
        }

    }

    private ILocation createProvider() {
        ILocation provider;
        // GMS needs both API 18 or above and a SUCCESS result from Play services; any other result
        // picks AMap.
        if (Build.VERSION.SDK_INT >= 18 && GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS) {
            provider = new GmsLocationProvider(context, this);
        } else {
            provider = new AmapLocationProvider(context, this);
        }
        return provider;
    }

    private void fetchServer() {
        // a new task reads cityKey, even while the last one is still marked as running
        stopLocationTask();
        startLocationTask();
    }

    public void start() {
        loadCachedLocation();
        startLocationTask();
    }

    @Override
    public void updateLocation(LocationBean locationBean) {
        cityKey = null;
        if (locationBean != null) {
            // With no stored location, or stored coordinates within 1.0E-6 of zero, the new fix is
            // taken and sent to the server immediately.
            if (lastLocation == null || Math.abs(lastLocation.getLat()) < 1.0E-6D || Math.abs(lastLocation.getLon()) < 1.0E-6) {
                lastLocation = locationBean;
                stopLocationTask();
                requestLocation();
            } else {
                // For a stored code "A" and a new fix with code "B" and a latitude above 1.0E-6,
                // cityKey becomes "A", and the restarted task queries the server instead of
                // starting the provider.
                if (Math.abs(locationBean.getLat()) > 1.0E-6D && !locationBean.getCityCode().equals(lastLocation.getCityCode())) {
                    cityKey = lastLocation.getCityCode();
                }

                lastLocation = locationBean;
                fetchServer();
            }

        }
    }

    /**
     * Falls back to the cache without storing the result in lastLocation, so each call before a
     * fix or start reads the preferences again.
     */
    public LocationBean getLocation() {

        return lastLocation == null ? locationCache.getLocation() : lastLocation;
    }
}
