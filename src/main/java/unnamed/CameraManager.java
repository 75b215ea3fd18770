/*
 * Owns the camera for a barcode scanner. It opens the camera onto a preview surface, starts and
 * stops the preview with auto focus, hands single preview frames to a handler, and works out the
 * framing rectangle in both screen pixels and preview-frame pixels. a(SurfaceHolder) must run
 * first, because it creates the CameraConfigurationManager and PreviewFrameCallback that later
 * calls read. Both rectangles are computed lazily and cached. Closing the camera or setting a new
 * size clears them, so they are rebuilt from the current screen and preview sizes.
 */
package unnamed;

import a.does.not.Exists0;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Build;
import android.os.Handler;
import android.view.SurfaceHolder;

import com.google.zxing.PlanarYUVLuminanceSource;

import com.ali.fixHelper;

import java.io.IOException;

/**
 * Wraps the camera together with the framing rectangles used for preview and decoding.
 */
public final class CameraManager {

    private static String TAG;

    static {
        fixHelper.fixfunc(new int[]{5179, 5180, 5181, 5182, 5183, 5184, 5185, 5186, 5187, 5188, 5189});
        initStatics();
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    static void initStatics(){

        TAG = CameraManager.class.getSimpleName();
    }


    private Camera camera;
    private AutoFocusManager autoFocusManager;
    private boolean initialized;
    private boolean previewing;
    /**
     * Holds a size asked for before the camera was configured, with 0 meaning nothing is pending.
     * a(SurfaceHolder) applies it and then clears it.
     */
    private int requestedFramingRectWidth;
    private int requestedFramingRectHeight;
    /**
     * Never assigned here, so Camera.open always receives 0.
     */
    private int cameraId;
    private PreviewFrameCallback previewCallback;

    /**
     * Example: 1080 gives 5*1080/8 = 675, which lies within 240..1200. 1920 gives 1200, which the
     * height range 240..675 cuts to 675.
     */
    private static int findDesiredDimensionInRange(int resolution, int hardMin, int hardMax) {
        int dim = 5 * resolution / 8;
        // Target 5/8 of each dimension
        if (dim < hardMin) {
            return hardMin;
        }
        if (dim > hardMax) {
            return hardMax;
        }
        return dim;
    }

    private Context context;
    private CameraConfigurationManager configManager;

    private Rect framingRect;
    private Rect framingRectInPreview;

    public CameraManager(Context context) {
       this.context = context;
    }

    public PlanarYUVLuminanceSource a(byte[] data, int width, int height) {
        // the part of the frame inside the framing rectangle is decoded
        Rect rect = f();
        // Null before the camera is opened and configured; DecodeHandler then reports a failed
        // decode.
        if (rect == null) {
            return null;
        }
        // The final false keeps the crop unmirrored.
        return new PlanarYUVLuminanceSource(data, width, height, rect.left, rect.top, rect.width(), rect.height(), false);
    }

    public void a(int width, int height) {
        // a framing rectangle of this size in the middle of the screen
        if (initialized) {
            Point screen = configManager.b();
            // Example: 2000 x 500 on a 1080 x 1920 screen becomes 1080 x 500, with left 0 and top
            // (1920-500)/2 = 710.
            width = Math.min(width, screen.x);
            height = Math.min(height, screen.y);
            int left = (screen.x - width) / 2;
            int top = (screen.y - height) / 2;
            framingRect = new Rect(left, top, left + width, top + height);
            // Forces f() to rescale the new rectangle.
            framingRectInPreview = null;
        } else {
            requestedFramingRectWidth = width;
            requestedFramingRectHeight = height;
        }
    }

    public void a(Handler handler, int message) {
        // the next preview frame goes to the handler as this message
        if (camera != null && previewing) {
            // The callback keeps only the latest handler, and a one-shot callback delivers a
            // single frame, so each frame must be requested anew.
            previewCallback.a(handler, message);
            camera.setOneShotPreviewCallback(previewCallback);
        }
    }

    public void a(SurfaceHolder holder) throws IOException {
        // opens the camera and shows its preview on the surface
        Camera theCamera = camera;
        if (theCamera == null) {
            theCamera = Camera.open(cameraId);
            if (theCamera == null) {
                throw new IOException("no camera to open");
            }
            camera = theCamera;
        }
        theCamera.setPreviewDisplay(holder);
        // Configuration happens once per manager. After b() closes the camera, a reopen keeps the
        // earlier screen and preview sizes.
        if (!initialized) {
            initialized = true;
            configManager = new CameraConfigurationManager(context);
            configManager.a(theCamera);
            previewCallback = new PreviewFrameCallback(configManager);
            if (requestedFramingRectWidth > 0 && requestedFramingRectHeight > 0) {
                a(requestedFramingRectWidth, requestedFramingRectHeight);
                requestedFramingRectWidth = 0;
                requestedFramingRectHeight = 0;
            }
        }
        // Runs on every open, so a reopened camera gets the chosen preview size and auto focus
        // again.
        configManager.a(theCamera, false);
    }

    public boolean a() {
        return camera != null;
    }

    public void b() {
        // closes the camera
        if (camera != null) {
            camera.release();
            camera = null;
            // These rectangles depend on the camera's sizes and are rebuilt on next use.
            framingRect = null;
            framingRectInPreview = null;
        }
    }

    public void c() {
        // starts the preview, with auto focus
        Camera theCamera = camera;
        // The previewing flag stops a second start from creating a second AutoFocusManager.
        if (theCamera != null && !previewing) {
            theCamera.startPreview();
            previewing = true;
            autoFocusManager = new AutoFocusManager(context, camera);
            autoFocusManager.a();
        }
    }

    public void d() {
        // stops the preview
        if (autoFocusManager != null) {
            // Focus is stopped before the preview, so no retry task calls autoFocus on a stopped
            // preview.
            autoFocusManager.b();
            autoFocusManager = null;
        }
        if (camera != null && previewing) {
            camera.stopPreview();
            // Clears the handler so that a frame still in flight is dropped.
            previewCallback.a(null, 0);
            previewing = false;
        }
    }

    public Rect e() {
        // the framing rectangle on the screen: a square in the middle
        if (framingRect == null) {
            if (camera == null || configManager == null || configManager.b() == null) {
                return null;
            }
            Point screen = configManager.b();
            // Example: a 1080 x 1920 screen gives 675 from each call, so the result is a 675
            // square at left 202 and top 622.
            int size = Math.min(findDesiredDimensionInRange(screen.x, 240, 1200),
                    findDesiredDimensionInRange(screen.y, 240, 675));
            size = Math.min(size, Math.min(screen.x, screen.y));
            int left = (screen.x - size) / 2;
            int top = (screen.y - size) / 2;
            framingRect = new Rect(left, top, left + size, top + size);
        }
        return framingRect;
    }

    public Rect f() {
        // the framing rectangle in the coordinates of a preview frame
        if (framingRectInPreview == null) {
            Rect framing = e();
            if (framing == null) {
                return null;
            }
            Point cameraResolution = configManager.a();
            Point screen = configManager.b();
            if (cameraResolution == null || screen == null) {
                return null;
            }
            Rect rect = new Rect(framing);
            // Example: with a 1920 x 1080 preview and that screen, left 202 becomes 202*1920/1080
            // = 359 and top 622 becomes 622*1080/1920 = 349 after integer division.
            rect.left = rect.left * cameraResolution.x / screen.x;
            rect.right = rect.right * cameraResolution.x / screen.x;
            rect.top = rect.top * cameraResolution.y / screen.y;
            rect.bottom = rect.bottom * cameraResolution.y / screen.y;
            framingRectInPreview = rect;
        }
        return framingRectInPreview;
    }

}
