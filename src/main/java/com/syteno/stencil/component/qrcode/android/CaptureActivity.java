/*
 * Runs a barcode scan screen. initCamera starts when a preview surface exists, either directly
 * from onResume or later from surfaceCreated. It opens the camera, starts a DecodeThread and
 * builds a main-thread handler. That handler reacts to decode_failed by calling again and to
 * decode_succeeded by going to handleDecode, which posts the text with the caller's source and
 * finishes. onPause undoes this: quitDecoding first, then the camera manager calls. hasSurface is
 * the shared flag that decides whether onResume can open at once or must wait.
 */
package com.syteno.stencil.component.qrcode.android;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.SurfaceView;
import android.view.SurfaceHolder;

import com.google.zxing.Result;
import com.syteno.stencil.R;
import com.syteno.stencil.activity.base.BaseActivity;
import com.syteno.stencil.component.qrcode.view.ViewfinderView;

import java.io.IOException;

import unnamed.BeepManager;
import unnamed.CameraManager;
import unnamed.DecodeThread;
import unnamed.InactivityTimer;
import unnamed.ScanEventSender;
import unnamed.ToastHelper;
import unnamed.ViewfinderResultPointCallback;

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
    /**
     * True between surfaceCreated and surfaceDestroyed; a surface that outlives a pause lets
     * onResume open the camera without waiting for a new callback.
     */
    private boolean hasSurface;
    /**
     * Null when the starting intent lacks the extra; it is passed on unchanged.
     */
    private String source;
    /**
     * Decodes the preview frames while the camera is open.
     */
    private DecodeThread decodeThread;

    public CaptureActivity() {
    }

    /**
     * Opens the camera on the surface, starts the decode thread and asks for the first frame.
     */
    private void initCamera(SurfaceHolder surfaceHolder) {
        // When cameraManager.a() is true, nothing below runs: no decode thread, no handler, no
        // first call.
        if (cameraManager.a()) {
            return;
        }
        try {
            cameraManager.a(surfaceHolder);
        } catch (IOException | RuntimeException e) {
            // A camera that cannot be opened ends the screen after a toast; handler stays null and
            // no thread exists, so quitDecoding in onPause has nothing to stop.
            Log.w("CaptureActivity", "camera can't open: " + e);
            ToastHelper.showToast(this, R.string.ty_scan_camera_error);
            finish();
            return;
        }
        decodeThread = new DecodeThread(this, null, null, null, new ViewfinderResultPointCallback(viewfinderView));
        decodeThread.start();
        // Built on the main looper, so handleDecode and its finish run on the UI thread whichever
        // thread sends the message.
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message message) {
                if (message.what == R.id.decode_succeeded) {
                    handleDecode((Result) message.obj, message.getData());
                } else if (message.what == R.id.decode_failed) {
                    // no code in that frame: the next one is looked at
                    if (decodeThread != null) {
                        // decodeThread is null once quitDecoding has run, so a late failure
                        // message touches no stopped thread.
                        cameraManager.a(decodeThread.a(), R.id.decode);
                    }
                }
            }
        };
        cameraManager.c();
        // After this first call, the same call is repeated only from the decode_failed branch
        // above; a success makes none, since the screen finishes.
        cameraManager.a(decodeThread.a(), R.id.decode);
        drawViewfinder();
    }

    /**
     * Stops the decode thread and the preview.
     */
    private void quitDecoding() {
        if (decodeThread != null) {
            // Message.obtain takes a Handler, so the thread is stopped through its own message
            // queue rather than by interruption.
            Message.obtain(decodeThread.a(), R.id.quit).sendToTarget();
            try {
                // Waits at most 500 ms; the reference is dropped afterwards even if the thread has
                // not ended.
                decodeThread.join(500L);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            decodeThread = null;
        }
        if (handler != null) {
            // Queued results are dropped, so handleDecode cannot run after onPause; getHandler
            // returns null until the camera opens again.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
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
    protected String getPageName() {
        return "CaptureActivity";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capture);
        setTitle(R.string.ty_scan_title);
        setDisplayHomeAsUpEnabled();
        source = getIntent().getStringExtra(EXTRA_SOURCE_FROM);
        hasSurface = false;
        inactivityTimer = new InactivityTimer(this);
        beepManager = new BeepManager(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // the camera is opened here rather than in onCreate: the activity may only be resumed
        cameraManager = new CameraManager(getApplication());
        viewfinderView = (ViewfinderView) findViewById(R.id.viewfinder_view);
        viewfinderView.setCameraManager(cameraManager);
        handler = null;
        beepManager.a();
        inactivityTimer.c();
        SurfaceView surfaceView = (SurfaceView) findViewById(R.id.preview_view);
        SurfaceHolder surfaceHolder = surfaceView.getHolder();
        if (hasSurface) {
            initCamera(surfaceHolder);
        } else {
            // Without a surface yet, surfaceCreated calls initCamera once the holder has one.
            surfaceHolder.addCallback(this);
        }
    }

    @Override
    protected void onPause() {
        quitDecoding();
        inactivityTimer.b();
        beepManager.close();
        cameraManager.d();
        cameraManager.b();
        // The callback is removed only while no surface exists, so a surface created after pausing
        // opens no camera; an existing surface keeps it, so surfaceDestroyed can still clear
        // hasSurface.
        if (!hasSurface) {
            SurfaceView surfaceView = (SurfaceView) findViewById(R.id.preview_view);
            surfaceView.getHolder().removeCallback(this);
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        inactivityTimer.d();
        super.onDestroy();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Guards against a second initCamera for the same surface.
        if (!hasSurface) {
            hasSurface = true;
            initCamera(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        Log.d("CaptureActivity", "preview surface " + width + "x" + height);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        hasSurface = false;
    }

    /**
     * A code was decoded: beep, post the text with the source id and close. The bundle holds the
     * thumbnail of the frame (barcode_bitmap) and its scale (barcode_scaled_factor).
     */
    public void handleDecode(Result rawResult, Bundle bundle) {
        inactivityTimer.a();
        beepManager.b();
        // The first decoded code ends the scan: one post, then finish.
        ScanEventSender.postScanResult(rawResult.getText(), source);
        finish();
    }

    public void drawViewfinder() {
        viewfinderView.drawViewfinder();
    }
}
