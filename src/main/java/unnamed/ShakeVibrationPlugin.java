/*
 * Gives the page shake detection, vibration and microphone levels. For shakes, start builds a
 * ShakeListener with the threshold and a ShakeCallback, then registers sensorListener on the
 * accelerometer. That listener passes readings to handleMessage as MSG_SENSOR, which feeds the
 * ShakeListener and stamps lastShakeTime on each shake. listen starts an AudioRecorder that posts
 * MSG_VOLUME to handler. vibrate stamps lastVibrateTime, so readings within VIBRATION_GUARD_MS of
 * a vibration or a shake are skipped. onCreate must run first, and start and listen keep answering
 * until stop.
 */
package unnamed;

import a.does.not.Exists0;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Vibrator;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;

import com.ali.fixHelper;
import com.syteno.stencil.component.webview.jsbridge.api.ShakeListener;

public class ShakeVibrationPlugin extends WebPlugin implements Handler.Callback {
	/**
	 * Made in onCreate; startShakeDetection and stopShakeDetection register and unregister it.
	 */
	SensorEventListener sensorListener;

	/**
	 * Main-looper handler; the AudioRecorder is given it, and its MSG_VOLUME messages arrive in
	 * handleMessage.
	 */
	private Handler handler;

	/**
	 * Null while not watching, and handleMessage ignores readings then.
	 */
	private ShakeListener shakeListener;
	
	private Vibrator vibrator;
	
	/**
	 * The AudioRecorder behind listen, made on the first listen and reused until onDestroy.
	 */
	private AudioRecorder shakeDetector;
	
	private SensorManager sensorManager;
	
	/**
	 * lastShakeTime and lastVibrateTime both start at 0. lastShakeTime is written through
	 * setLastShakeTimeOf.
	 */
	private long lastShakeTime;
	
	/**
	 * Stamped just before each vibration.
	 */
	private long lastVibrateTime;

	/**
	 * The listen call, answered again with each sound level.
	 */
	private CallBackContext callbackContext;

	/**
	 * The start call, kept so that stop can finish it; ShakeCallback holds its own reference for
	 * answering.
	 */
	private CallBackContext shakeCallbackContext;

	static {
		// bind this class's native methods through the hot-fix helper
		fixHelper.fixfunc(new int[]{26410, 26411, 26412, 26413, 26414, 26415, 26416, 26417, 26418, 26419, 26420, 26421,
				26422});
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}

	/**
	 * Returns the time it stored.
	 */
	static long setLastShakeTimeOf(ShakeVibrationPlugin owner, long time) {
		owner.lastShakeTime = time;
		return time;
	}

	static boolean isReadyOf(ShakeVibrationPlugin owner) {
		// The alive flag is WebPlugin's inherited ready. This accessor exposes it to classes
		// outside this one.
		return owner.ready;
	}

	static long lastVibrateTimeOf(ShakeVibrationPlugin owner) {
		return owner.lastVibrateTime;
	}

	static long lastShakeTimeOf(ShakeVibrationPlugin owner) {
		return owner.lastShakeTime;
	}

	static CallBackContext callbackContextOf(ShakeVibrationPlugin owner) {
		return owner.callbackContext;
	}

	static void startShakeDetectionOf(ShakeVibrationPlugin owner) {
		owner.startShakeDetection();
	}
	
	public ShakeVibrationPlugin(){
		
	}

	/** Message of ShakeSensorListener: obj holds one accelerometer reading (x, y, z). */
	static final int MSG_SENSOR = 0x51;

	/** A vibration shakes the phone too; readings this soon after one are not shakes. */
	static final long VIBRATION_GUARD_MS = 1000;

	private void startShakeDetection() {
		// With no sensor manager or no accelerometer nothing is registered, and start still
		// answers.
		Sensor accelerometer = sensorManager == null ? null : sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		if (accelerometer != null) {
			sensorManager.registerListener(sensorListener, accelerometer, SensorManager.SENSOR_DELAY_GAME);
		}
	}

	private void stopShakeDetection() {
		// Unregisters the listener from every sensor it was registered for.
		if (sensorManager != null) {
			sensorManager.unregisterListener(sensorListener);
		}
	}
	
	@Override
	public void onCreate() {
		super.onCreate();
		handler = new Handler(Looper.getMainLooper(), this);
		sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
		vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
		sensorListener = new ShakeSensorListener(this);
	}

	/**
	 * Watches for shakes stronger than threshold (a number, or {"threshold": n}, in m/s²); each
	 * shake answers the call again ({"shake", "interval", "elapsed"}).
	 */
	public void start(CallBackContext callbackContext, String threshold) {
		// Stays 0 when no threshold is given, and ShakeListener receives that value as is.
		float value = 0;
		if (!TextUtils.isEmpty(threshold)) {
			String text = threshold.trim();
			try {
				// Both "{\"threshold\":12}" and "12" give 12.0, and JSON without the key gives 0.
				// Text that is not a number throws, and the call is answered PARAM_ERR.
				value = text.startsWith("{") ? JSONObject.parseObject(text).getFloatValue("threshold") : Float.parseFloat(text);
			} catch (RuntimeException e) {
				callbackContext.sendPluginResult(PluginResult.PARAM_ERR);
				return;
			}
		}
		// A second start overwrites the stored call, and the old ShakeCallback is dropped together
		// with the old ShakeListener.
		shakeCallbackContext = callbackContext;
		// The current time is the start point for both interval and elapsed.
		shakeListener = new ShakeListener(value, new ShakeCallback(callbackContext, System.currentTimeMillis()));
		startShakeDetection();
		// An empty kept-alive result confirms the start and keeps the call open for shakes.
		callbackContext.sendPluginResultKeepAlive(new PluginResult());
	}
	
	@Override
	public boolean execute(String action, String data,
			CallBackContext callbackContext) {
		if ("start".equals(action)) {
			start(callbackContext, data);
		} else if ("stop".equals(action)) {
			stop(callbackContext, data);
		} else if ("vibrate".equals(action)) {
			vibrate(callbackContext, data);
		} else if ("cancel".equals(action)) {
			cancel(callbackContext, data);
		} else if ("listen".equals(action)) {
			listen(callbackContext, data);
		} else {
			return false;
		}
		return true;
	}

	@Override
	public void onPause() {
		super.onPause();
		// Pauses shake sensing and sound. No method here registers them again on resume, so start
		// or listen has to be called again.
		stopShakeDetection();
		if (shakeDetector != null) {
			shakeDetector.stop();
		}
	}

	/**
	 * Ends shake watching and listening; the calls that were answered on each shake or level are
	 * released.
	 */
	public void stop(CallBackContext callbackContext, String data) {
		stopShakeDetection();
		// With the listener cleared, late MSG_SENSOR messages are ignored.
		shakeListener = null;
		if (shakeDetector != null) {
			shakeDetector.stop();
		}
		if (this.callbackContext != null) {
			// finish closes each kept-alive call before stop sends its own success.
			this.callbackContext.finish();
			this.callbackContext = null;
		}
		if (shakeCallbackContext != null) {
			shakeCallbackContext.finish();
			shakeCallbackContext = null;
		}
		callbackContext.success();
	}

	@Override
	@TargetApi(9)
	public void onDestroy() {
		super.onDestroy();
		stopShakeDetection();
		shakeListener = null;
		if (shakeDetector != null) {
			shakeDetector.stop();
			shakeDetector = null;
		}
		if (vibrator != null) {
			// Stops any vibration still running.
			vibrator.cancel();
		}
		callbackContext = null;
		shakeCallbackContext = null;
	}

	/**
	 * Stops the vibration only, and always answers success, even without a vibrator.
	 */
	public void cancel(CallBackContext callbackContext, String data) {
		if (vibrator != null) {
			vibrator.cancel();
		}
		callbackContext.success();
	}

	/**
	 * Vibrates for data's "duration" in milliseconds (400 without one).
	 */
	public void vibrate(CallBackContext callbackContext, String data) {
		// Devices without a vibration motor answer NO_HANDLER.
		if (vibrator == null || !vibrator.hasVibrator()) {
			callbackContext.sendPluginResult(PluginResult.NO_HANDLER);
			return;
		}
		long duration = 400;
		if (!TextUtils.isEmpty(data) && data.trim().startsWith("{")) {
			Long asked = JSONObject.parseObject(data).getLong("duration");
			// A zero, negative or missing duration keeps 400, and data that is not JSON is ignored
			// as well.
			if (asked != null && asked > 0) {
				duration = asked;
			}
		}
		// Stamped before vibrating, so ShakeSensorListener skips the next 1000 ms of readings.
		lastVibrateTime = System.currentTimeMillis();
		vibrator.vibrate(duration);
		callbackContext.success();
	}

	/**
	 * Listens to the microphone; the call is answered again with each sound level ({"volume"}
	 * 0..100).
	 */
	public void listen(CallBackContext callbackContext, String data) {
		if (ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
			callbackContext.sendPluginResult(PluginResult.NO_PERMISSION);
			return;
		}
		this.callbackContext = callbackContext;
		// Reused across listen calls; a second listen replaces only the callback.
		if (shakeDetector == null) {
			shakeDetector = new AudioRecorder(handler);
		}
		shakeDetector.start();
		callbackContext.sendPluginResultKeepAlive(new PluginResult());
	}

	@Override
	public boolean handleMessage(Message msg) {
		if (msg.what == MSG_SENSOR) {
			// A copy of the reading made by ShakeSensorListener, holding at least three values.
			float[] values = (float[]) msg.obj;
			// A true result means a shake, and its time starts the 1000 ms guard against the next
			// readings.
			if (shakeListener != null && shakeListener.onAcceleration(values[0], values[1], values[2])) {
				lastShakeTime = System.currentTimeMillis();
			}
			return true;
		}
		if (msg.what == AudioRecorder.MSG_VOLUME) {
			if (callbackContext != null) {
				PluginResult result = new PluginResult();
				// The level arrives in arg1.
				result.setKeyValue("volume", String.valueOf(msg.arg1));
				callbackContext.sendPluginResultKeepAlive(result);
			}
			return true;
		}
		// Other messages are left to the handler's default handling.
		return false;
	}

	class ShakeCallback implements ShakeListener.OnShakeListener { 
		
		private CallBackContext callbackContext;
		
		private long startTime;
		
		/**
		 * Time of the previous shake, so the first interval equals elapsed.
		 */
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
		public void onShake() {
			long now = System.currentTimeMillis();
			PluginResult result = new PluginResult();
			result.setKeyValue("shake", "true");
			// A start at 1000 followed by shakes at 3000 and 4500 gives interval 2000 with elapsed
			// 2000, then interval 1500 with elapsed 3500.
			result.setKeyValue("interval", String.valueOf(now - lastTime));
			result.setKeyValue("elapsed", String.valueOf(now - startTime));
			lastTime = now;
			callbackContext.sendPluginResultKeepAlive(result);
		}
	}

}
