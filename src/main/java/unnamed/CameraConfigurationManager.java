package unnamed;

import a.does.not.Exists0;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Point;
import android.hardware.Camera;
import android.os.Build;
import android.view.Display;
import android.view.WindowManager;

import com.ali.fixHelper;

import java.util.List;

/**
 * A class which deals with reading, parsing, and setting the camera parameters which are used to
 * configure the camera hardware.
 * 读取，分析，设置相机参数，以配置相机硬件，获取到屏幕、相机分辨率
 */
final class CameraConfigurationManager {

    private Context context;
    private Point cameraResolution;
    private Point screenResolution;

    static {
        fixHelper.fixfunc(new int[]{5451, 5452, 5453, 5454, 5455, 5456});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    /**
     * Only context is stored; cameraResolution and screenResolution start null.
     */
    CameraConfigurationManager(Context context) {
        this.context = context;
    }

    Point a() {
        return cameraResolution;
    }

    @SuppressLint("NewApi")
    void a(Camera camera) {
        // the screen size, and the preview size of the camera closest to the screen's shape
        WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = manager.getDefaultDisplay();
        screenResolution = new Point();
        display.getSize(screenResolution);
        Camera.Parameters parameters = camera.getParameters();
        cameraResolution = findBestPreviewSize(parameters, screenResolution);
    }

    /**
     * Three overloads of a(Camera...) differ only in the second parameter: none, an int zoom, or a
     * boolean.
     */
    void a(Camera camera, int zoom) {
        Camera.Parameters parameters = camera.getParameters();
        if (parameters.isZoomSupported()) {
            parameters.setZoom(Math.max(0, Math.min(zoom, parameters.getMaxZoom())));
            camera.setParameters(parameters);
        }
    }

    void a(Camera camera, boolean newSetting) {
        Camera.Parameters parameters = camera.getParameters();
        if (parameters == null) {
            return;
        }
        if (cameraResolution != null) {
            parameters.setPreviewSize(cameraResolution.x, cameraResolution.y);
        }
        // auto focus where the camera has it; a new setting keeps the camera's own mode
        List<String> focusModes = parameters.getSupportedFocusModes();
        if (!newSetting && focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
        }
        camera.setParameters(parameters);
    }

    Point b() {
        return screenResolution;
    }


    /**
     * The supported preview size whose shape is closest to the screen's (the larger one on a tie);
     * the camera's current size when it lists none.
     */
    private static Point findBestPreviewSize(Camera.Parameters parameters, Point screen) {
        List<Camera.Size> sizes = parameters.getSupportedPreviewSizes();
        Camera.Size current = parameters.getPreviewSize();
        if (sizes == null || sizes.isEmpty()) {
            return current == null ? new Point(screen.x, screen.y) : new Point(current.width, current.height);
        }
        // the camera is landscape: compare with the screen turned the same way
        double screenRatio = (double) Math.max(screen.x, screen.y) / Math.max(1, Math.min(screen.x, screen.y));
        Camera.Size best = null;
        double bestDiff = Double.MAX_VALUE;
        for (Camera.Size size : sizes) {
            double ratio = (double) Math.max(size.width, size.height) / Math.max(1, Math.min(size.width, size.height));
            double diff = Math.abs(ratio - screenRatio);
            if (best == null || diff < bestDiff - 1e-6
                    || (Math.abs(diff - bestDiff) <= 1e-6 && size.width * size.height > best.width * best.height)) {
                best = size;
                bestDiff = diff;
            }
        }
        return new Point(best.width, best.height);
    }
}
