package unnamed;

import a.does.not.Exists0;

import android.content.Context;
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
     * Both start at 0 until assigned.
     */
    private int requestedFramingRectWidth;
    private int requestedFramingRectHeight;
    private int cameraId;
    private PreviewFrameCallback previewCallback;

    /**
     * Clamps five eighths of resolution into [hardMin, hardMax]. For example, 1080 gives 5*1080/8
     * = 675. With hardMax 600 the result is 600. Division truncates: 1001 gives 625.
     */
    private static int findDesiredDimensionInRange(int resolution, int hardMin, int hardMax) {
        int dim = 5 * resolution / 8;
        // Target 5/8 of each dimension
        if (dim < hardMin) {
            // hardMin is tested first, so it wins when hardMin exceeds hardMax.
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

    /**
     * Only context is stored; camera, configManager and both framing rects start null, and
     * previewing starts false.
     */
    public CameraManager(Context context) {
       this.context = context;
    }

    public native PlanarYUVLuminanceSource a(byte[] data, int width, int height);

    public native void a(int width, int height);

    public native void a(Handler handler, int message);

    public native void a(SurfaceHolder holder) throws IOException;

    public native boolean a();

    public native void b();

    public native void c();

    public native void d();

    public native Rect e();

    public native Rect f();

}
