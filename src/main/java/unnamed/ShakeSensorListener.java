package unnamed;

import a.does.not.Exists0;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.os.Build;
import android.os.Message;

import com.ali.fixHelper;

/**
 * Holds the plugin strongly, so while anything keeps this listener, the plugin stays reachable
 * too.
 */
class ShakeSensorListener implements SensorEventListener {

	ShakeVibrationPlugin owner;

	static {
		// bind this class's native methods through the hot-fix helper
		fixHelper.fixfunc(new int[]{28553, 28554, 28555});
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}
	
	ShakeSensorListener(ShakeVibrationPlugin owner){
		this.owner = owner;
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
		LogUtil.debug("ShakeSensorListener", "accuracy " + accuracy);
	}

	/**
	 * Hands each accelerometer reading to the live plugin, except those right after its own
	 * vibration or a shake it just reported.
	 */
	@Override
	public void onSensorChanged(SensorEvent sensorEvent) {
		if (!ShakeVibrationPlugin.isReadyOf(owner) || sensorEvent.values == null || sensorEvent.values.length < 3) {
			return;
		}
		long now = System.currentTimeMillis();
		long guard = ShakeVibrationPlugin.VIBRATION_GUARD_MS;
		if (now - ShakeVibrationPlugin.lastVibrateTimeOf(owner) < guard || now - ShakeVibrationPlugin.lastShakeTimeOf(owner) < guard) {
			return;
		}
		owner.handleMessage(Message.obtain(null, ShakeVibrationPlugin.MSG_SENSOR, sensorEvent.values.clone()));
	}
}
