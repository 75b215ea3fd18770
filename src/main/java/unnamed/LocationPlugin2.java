package unnamed;

import a.does.not.Exists0;

import android.location.Address;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.ali.fixHelper;

/**
 * One object is both the location listener and the handler callback, so updates and messages land
 * here.
 */
public class LocationPlugin2 extends WebPlugin implements LocationListener, Handler.Callback {

	/**
	 * minDistance and minTime both start at 0, and no Java code here assigns them.
	 */
	private int minDistance;
	
	private int minTime;
	
	private Handler handler;

	private CallBackContext callbackContext;

	private boolean listening;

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
	 * Lets classes outside LocationPlugin2, such as LocationRunnable, reach the private handler.
	 */
	static Handler access$3200(LocationPlugin2 owner) {
		return owner.handler;
	}

	public LocationPlugin2() {
	}

	private native Address reverseGeocode(double latitude, double longitude);

	private native void handleLocation(Location location);

	private native void setTracking(boolean tracking);

	@Override
	public native void onCreate();

	public native void start(CallBackContext callbackContext, String data);

	@Override
	public native boolean execute(String action, String data,
			CallBackContext callbackContext);

	public native void stop(CallBackContext callbackContext, String data);

	@Override
	public native boolean handleMessage(Message msg);

	@Override
	public native void onLocationChanged(Location location);

	@Override
	public native void onProviderDisabled(String provider);

	@Override
	public native void onProviderEnabled(String provider);

	@Override
	public native void onStatusChanged(String provider, int status, Bundle extras);

}
