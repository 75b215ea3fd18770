package unnamed;

import a.does.not.Exists0;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Point;
import android.hardware.Camera;
import android.os.Build;

import com.ali.fixHelper;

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

    native Point a();

    @SuppressLint("NewApi")
    native void a(Camera camera);

    /**
     * Three overloads of a(Camera...) differ only in the second parameter: none, an int zoom, or a
     * boolean.
     */
    native void a(Camera camera, int zoom);

    native void a(Camera camera, boolean newSetting);

    native Point b();

}
