package unnamed;

import a.does.not.Exists0;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.os.Build;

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
	public native void onAccuracyChanged(Sensor sensor, int accuracy);

	@Override
	public native void onSensorChanged(SensorEvent sensorEvent);
}
