/*
 * Tracks the phone's position for the page and sends each fix on a kept-alive callback. start
 * checks permission and registers this object as the LocationListener on the main looper. It then
 * answers at once with the newest last-known fix, or posts a LocationRunnable that sends
 * MSG_TIMEOUT back to handleMessage after 30 s. handleLocation, onProviderDisabled and the timeout
 * all answer through the single callbackContext field, and stop and onDestroy unregister and clear
 * it. onCreate must run before start or stop, since it creates handler and locationManager.
 */
package unnamed;

import a.does.not.Exists0;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.content.ContextCompat;

import java.io.IOException;
import java.util.List;

import com.ali.fixHelper;

public class LocationPlugin2 extends WebPlugin implements LocationListener, Handler.Callback {

	/**
	 * Passed to requestLocationUpdates as meters, and minTime as milliseconds. This class never
	 * assigns either one, so both stay 0.
	 */
	private int minDistance;
	
	private int minTime;
	
	/**
	 * Handler on the main looper with this object as callback; it receives the timeout message.
	 */
	private Handler handler;

	/**
	 * The start call being answered, kept alive so every fix goes to it.
	 */
	private CallBackContext callbackContext;

	/**
	 * True while registered; setTracking uses it to turn a repeated on or off into a no-op.
	 */
	private boolean listening;

	/**
	 * Set by any fix; the timeout reports failure only while this is false.
	 */
	private boolean hasFix;

	private LocationManager locationManager;

	static {
		// bind this class's native methods through the hot-fix helper
		fixHelper.fixfunc(new int[]{26549, 26550, 26551, 26552, 26553, 26554, 26555, 26556, 26557, 26558, 26559, 26560,
				26561});
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}

	/**
	 * Gives LocationRunnable access to the private handler.
	 */
	static Handler handlerOf(LocationPlugin2 owner) {
		return owner.handler;
	}

	public LocationPlugin2() {
	}

	/** Message of LocationRunnable: the time for a first fix is up. */
	static final int MSG_TIMEOUT = 0x61;

	/** How long start waits for a first fix. */
	private static final long FIX_TIMEOUT_MS = 30 * 1000;

	/**
	 * Returns null when there is no geocoder, no match, or the lookup fails. getFromLocation waits
	 * for its answer, so handleLocation does not return until the lookup ends.
	 */
	private Address reverseGeocode(double latitude, double longitude) {
		if (!Geocoder.isPresent()) {
			return null;
		}
		try {
			// A maxResults of 1 asks for the best match only.
			List<Address> addresses = new Geocoder(context).getFromLocation(latitude, longitude, 1);
			return addresses == null || addresses.isEmpty() ? null : addresses.get(0);
		} catch (IOException | IllegalArgumentException e) {
			LogUtil.warn("LocationPlugin", "no address: " + e);
			return null;
		}
	}

	/**
	 * Answers the pending start with the fix ({"lat", "lon", "accuracy"} and, when the geocoder knows
	 * the place, "address", "city", "country"); tracking goes on until stop.
	 */
	private void handleLocation(Location location) {
		// Fixes that arrive after stop or a timeout find no callback and are dropped.
		if (location == null || callbackContext == null) {
			return;
		}
		hasFix = true;
		PluginResult result = new PluginResult();
		result.setKeyValue("lat", String.valueOf(location.getLatitude()));
		result.setKeyValue("lon", String.valueOf(location.getLongitude()));
		result.setKeyValue("accuracy", String.valueOf(location.getAccuracy()));
		Address address = reverseGeocode(location.getLatitude(), location.getLongitude());
		if (address != null) {
			// getMaxAddressLineIndex is -1 when the address has no lines, and then "" is sent
			// instead of calling getAddressLine(0).
			result.setKeyValue("address", address.getMaxAddressLineIndex() >= 0 ? address.getAddressLine(0) : "");
			result.setKeyValue("city", address.getLocality());
			result.setKeyValue("country", address.getCountryName());
		}
		// Keep-alive, so later fixes answer the same call.
		callbackContext.sendPluginResultKeepAlive(result);
	}

	@SuppressLint("MissingPermission")
	private void setTracking(boolean tracking) {
		// Nothing happens without a manager or when already in the wanted state; listening changes
		// only after a real register or remove.
		if (locationManager == null || tracking == listening) {
			return;
		}
		if (tracking) {
			// GPS when it is enabled, otherwise the network provider; the choice is made once per
			// registration.
			String provider = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
					? LocationManager.GPS_PROVIDER : LocationManager.NETWORK_PROVIDER;
			// Callbacks run on the main looper, the same thread as handler, so handleLocation and
			// handleMessage never run at the same time.
			locationManager.requestLocationUpdates(provider, minTime, minDistance, this, Looper.getMainLooper());
		} else {
			locationManager.removeUpdates(this);
		}
		listening = tracking;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		handler = new Handler(Looper.getMainLooper(), this);
		locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
	}

	/**
	 * Starts tracking the phone; the last known fix answers at once when there is one. Without any
	 * fix within 30 s the call is answered TY_FAILURE and tracking stops.
	 */
	@SuppressLint("MissingPermission")
	public void start(CallBackContext callbackContext, String data) {
		// Either the fine or the coarse location permission is enough.
		if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
				&& ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
			callbackContext.sendPluginResult(PluginResult.NO_PERMISSION);
			return;
		}
		if (locationManager == null) {
			callbackContext.sendPluginResult(PluginResult.NO_HANDLER);
			return;
		}
		// A later start replaces the callback. Tracking that is already on stays registered,
		// because setTracking sees listening as true.
		this.callbackContext = callbackContext;
		hasFix = false;
		setTracking(true);
		Location last = null;
		// getProviders(true) lists only enabled providers. The fix with the largest getTime wins,
		// so a time of 1000 beats 900.
		for (String provider : locationManager.getProviders(true)) {
			Location known = locationManager.getLastKnownLocation(provider);
			if (known != null && (last == null || known.getTime() > last.getTime())) {
				last = known;
			}
		}
		if (last != null) {
			// A known fix sets hasFix and answers now, and no timeout is posted.
			handleLocation(last);
		} else {
			// The runnable runs on the main looper after 30,000 ms.
			handler.postDelayed(new LocationRunnable(this), FIX_TIMEOUT_MS);
		}
	}

	@Override
	public boolean execute(String action, String data,
			CallBackContext callbackContext) {
		if ("start".equals(action)) {
			start(callbackContext, data);
			return true;
		}
		if ("stop".equals(action)) {
			stop(callbackContext, data);
			return true;
		}
		return false;
	}

	public void stop(CallBackContext callbackContext, String data) {
		// Passing null drops any pending timeout runnable or message.
		handler.removeCallbacksAndMessages(null);
		setTracking(false);
		if (this.callbackContext != null) {
			// finish ends the kept-alive start call before stop sends its own success.
			this.callbackContext.finish();
			this.callbackContext = null;
		}
		callbackContext.success();
	}

	@Override
	public boolean handleMessage(Message msg) {
		if (msg.what != MSG_TIMEOUT) {
			return false;
		}
		// A timeout that arrives after a fix, or after stop, does nothing.
		if (!hasFix && callbackContext != null) {
			setTracking(false);
			callbackContext.sendPluginResult(PluginResult.FAILURE);
			callbackContext = null;
		}
		return true;
	}

	@Override
	public void onLocationChanged(Location location) {
		handleLocation(location);
	}

	@Override
	public void onProviderDisabled(String provider) {
		if (listening && callbackContext != null) {
			// Sent keep-alive, so the start call stays open and tracking continues.
			PluginResult result = new PluginResult("TY_FAILURE");
			result.setMessage(provider + " disabled");
			callbackContext.sendPluginResultKeepAlive(result);
		}
	}

	@Override
	public void onProviderEnabled(String provider) {
		LogUtil.debug("LocationPlugin", provider + " enabled");
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
		LogUtil.debug("LocationPlugin", provider + " status " + status);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		setTracking(false);
		// The pending call is dropped without being finished.
		callbackContext = null;
	}
}
