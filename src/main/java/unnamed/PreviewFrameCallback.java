/*
 * Passes one camera preview frame per request to a handler. a() records the target handler and
 * message code. The next frame is sent there with the preview width and height as arg1 and arg2,
 * and then the target is cleared until a() is called again.
 */
package unnamed;

import a.does.not.Exists0;

import android.graphics.Point;
import android.hardware.Camera;
import android.os.Build;
import android.os.Handler;

import com.ali.fixHelper;

/**
 * Receives camera preview frames.
 */
final class PreviewFrameCallback implements Camera.PreviewCallback {

    private static String TAG;
    static {
        fixHelper.fixfunc(new int[]{6046, 6047, 6048});
        initStatics();
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }
    static void initStatics(){
        TAG = PreviewFrameCallback.class.getSimpleName();
    }

    private CameraConfigurationManager configManager;
    private int previewMessage;
    private Handler previewHandler;

    PreviewFrameCallback(CameraConfigurationManager configManager) {
        this.configManager = configManager;
    }

    /**
     * A null handler, which CameraManager passes when stopping, makes frames drop.
     */
    void a(Handler previewHandler, int previewMessage) {
        this.previewHandler = previewHandler;
        this.previewMessage = previewMessage;
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        Point cameraResolution = configManager.a();
        // Read once, so a concurrent a() cannot change it between the check and the send.
        Handler thePreviewHandler = previewHandler;
        // Frames that arrive with no pending request, or before the preview size is known, are
        // dropped.
        if (cameraResolution != null && thePreviewHandler != null) {
            // one frame per request
            thePreviewHandler.obtainMessage(previewMessage, cameraResolution.x, cameraResolution.y, data).sendToTarget();
            previewHandler = null;
        }
    }

}
