package com.syteno.stencil.component.qrcode.android;

import android.os.Bundle;
import android.os.Handler;
import android.view.SurfaceHolder;

import com.google.zxing.Result;
import com.syteno.stencil.activity.base.BaseActivity;
import com.syteno.stencil.component.qrcode.view.ViewfinderView;

import unnamed.BeepManager;
import unnamed.CameraManager;
import unnamed.InactivityTimer;

/**
 * QR code scanner screen: shows the camera preview behind a viewfinder, decodes the frames on a
 * DecodeThread and posts the text found, with the caller's source id (extra_source_from), through
 * ScanEventSender; then it closes.
 */
public class CaptureActivity extends BaseActivity implements SurfaceHolder.Callback {

    /**
     * Intent extra: who asked for the scan ("1" home, "3" device scan, "4" device type); it goes
     * out with the result so only that screen acts on it.
     */
    public static final String EXTRA_SOURCE_FROM = "extra_source_from";

    private CameraManager cameraManager;
    private Handler handler;
    private ViewfinderView viewfinderView;
    private BeepManager beepManager;
    private InactivityTimer inactivityTimer;
    private boolean hasSurface;
    private String source;

    public CaptureActivity() {
    }

    public CameraManager getCameraManager() {
        return cameraManager;
    }

    /**
     * Handler that receives the decode results; null while the camera is closed.
     */
    public Handler getHandler() {
        return handler;
    }

    public ViewfinderView getViewfinderView() {
        return viewfinderView;
    }

    @Override
    protected native String getPageName();

    @Override
    protected native void onCreate(Bundle savedInstanceState);

    @Override
    protected native void onResume();

    @Override
    protected native void onPause();

    @Override
    protected native void onDestroy();

    @Override
    public native void surfaceCreated(SurfaceHolder holder);

    @Override
    public native void surfaceChanged(SurfaceHolder holder, int format, int width, int height);

    @Override
    public native void surfaceDestroyed(SurfaceHolder holder);

    /**
     * A code was decoded: beep, post the text with the source id and close. The bundle holds the
     * thumbnail of the frame (barcode_bitmap) and its scale (barcode_scaled_factor).
     */
    public native void handleDecode(Result rawResult, Bundle bundle);

    public void drawViewfinder() {
        viewfinderView.drawViewfinder();
    }
}
