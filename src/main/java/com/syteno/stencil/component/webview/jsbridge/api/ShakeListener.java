/*
 * Turns single accelerometer readings into shake events; each reading is judged alone, with no
 * smoothing or pause between shakes, so a long shake can report many times.
 */
package com.syteno.stencil.component.webview.jsbridge.api;

import android.hardware.SensorManager;

/**
 * Shake detection used by the motion plugin (ShakeVibrationPlugin), which keeps one and feeds it
 * the accelerometer's readings: a reading whose force beyond gravity exceeds the threshold is a
 * shake.
 */
public class ShakeListener {

    /** Threshold in m/s² beyond gravity when the page names none. */
    public static final float DEFAULT_THRESHOLD = 12f;

    private final float threshold;

    private final OnShakeListener listener;

    /**
     * @param threshold force beyond gravity, in m/s², that counts as a shake; 0 or less takes the
     *                  default
     */
    public ShakeListener(float threshold, OnShakeListener listener) {
        // Example: 0 or -3 both give the 12 m/s² default, while 15 is kept as given.
        this.threshold = threshold > 0 ? threshold : DEFAULT_THRESHOLD;
        this.listener = listener;
    }

    public float getThreshold() {
        return threshold;
    }

    /**
     * Takes one reading of the accelerometer; tells the listener and returns true when it is a
     * shake.
     */
    public boolean onAcceleration(float x, float y, float z) {
        // Example: at rest the magnitude is about 9.81, so force is about 0; reading (0, 0, 25)
        // gives 25 - 9.81 = 15.19, above the default 12. Free fall makes force negative, never a
        // shake.
        double force = Math.sqrt(x * x + y * y + z * z) - SensorManager.GRAVITY_EARTH;
        if (force > threshold) {
            if (listener != null) {
                listener.onShake();
            }
            return true;
        }
        return false;
    }

    /**
     * Told each time a shake is detected.
     */
    public interface OnShakeListener {
        void onShake();
    }
}
