package unnamed;

import a.does.not.Exists0;

import android.annotation.TargetApi;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;

import com.ali.fixHelper;
import com.syteno.stencil.component.webview.jsbridge.api.ShakeListener;

public class ShakeVibrationPlugin extends WebPlugin implements Handler.Callback {
	SensorEventListener sensorListener;

	private Handler handler;

	private ShakeListener shakeListener;
	
	private Vibrator vibrator;
	
	private AudioRecorder shakeDetector;
	
	private SensorManager sensorManager;
	
	/**
	 * lastShakeTime and lastVibrateTime both start at 0. lastShakeTime is written through
	 * access$3200.
	 */
	private long lastShakeTime;
	
	private long lastVibrateTime;

	private CallBackContext callbackContext;

	static {
		// bind this class's native methods through the hot-fix helper
		fixHelper.fixfunc(new int[]{26410, 26411, 26412, 26413, 26414, 26415, 26416, 26417, 26418, 26419, 26420, 26421,
				26422});
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}

	/**
	 * Stores the time and returns it, so a caller can assign and use the value in one expression.
	 */
	static long access$3200(ShakeVibrationPlugin owner, long time) {
		owner.lastShakeTime = time;
		return time;
	}

	static boolean access$3300(ShakeVibrationPlugin owner) {
		// The alive flag is WebPlugin's inherited ready. This accessor exposes it to classes
		// outside this one.
		return owner.ready;
	}

	static long access$3400(ShakeVibrationPlugin owner) {
		return owner.lastVibrateTime;
	}

	static long access$3500(ShakeVibrationPlugin owner) {
		return owner.lastShakeTime;
	}

	static CallBackContext access$3600(ShakeVibrationPlugin owner) {
		return owner.callbackContext;
	}

	/**
	 * startShakeDetection is private, so outside classes can start detection only through this
	 * accessor.
	 */
	static void access$3700(ShakeVibrationPlugin owner) {
		owner.startShakeDetection();
	}
	
	public ShakeVibrationPlugin(){
		
	}

	private native void startShakeDetection();

	private native void stopShakeDetection();
	
	@Override
	public native void onCreate();

	public native void start(CallBackContext callbackContext, String threshold);
	
	@Override
	public native boolean execute(String action, String data,
			CallBackContext callbackContext);

	@Override
	public native void onPause();

	public native void stop(CallBackContext callbackContext, String data);

	/**
	 * TargetApi only silences lint for API 9 calls. It adds no runtime version check.
	 */
	@Override
	@TargetApi(9)
	public native void onDestroy();

	public native void cancel(CallBackContext callbackContext, String data);

	public native void vibrate(CallBackContext callbackContext, String data);

	public native void listen(CallBackContext callbackContext, String data);

	@Override
	public native boolean handleMessage(Message msg);
	
	/**
	 * This is an inner class, so each callback keeps a reference to its plugin as well as its own
	 * callback context.
	 */
	class ShakeCallback implements ShakeListener.OnShakeListener { 
		
		private CallBackContext callbackContext;
		
		private long startTime;
		
		private long lastTime;

		static {
			fixHelper.fixfunc(new int[]{23222, 23223});
			if (Build.VERSION.SDK_INT <= 0) {
				Exists0.class.toString();
			}
		}
		
		public ShakeCallback(CallBackContext callbackContext, long currentTime){
			this.callbackContext = callbackContext;
			this.startTime = currentTime;
			this.lastTime = this.startTime;
		}

		@Override
		public native void onShake();
	}

}
