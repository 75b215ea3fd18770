package com.syteno.stencil.component.webview.jsbridge.api;

/**
 * Shake detection used by the motion plugin (ShakeVibrationPlugin), which keeps one. No caller
 * calls a member of it yet besides its OnShakeListener.
 */
public class ShakeListener {

    /**
     * Told each time a shake is detected.
     */
    public interface OnShakeListener {
        void onShake();
    }
}
