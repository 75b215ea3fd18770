package unnamed;

import a.does.not.Exists0;

import android.annotation.SuppressLint;
import android.content.Context;
import android.hardware.Camera;
import android.os.AsyncTask;
import android.os.Build;

import com.ali.fixHelper;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Manages the auto-focus process.
 */
final class AutoFocusManager implements Camera.AutoFocusCallback {

    private static String TAG;
    private static Collection<String> FOCUS_MODES;
    static {
        fixHelper.fixfunc(new int[]{5409, 5410, 5411, 5412, 5413, 5414});
        initStatics();
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }
    /**
     * Runs from the static block, so FOCUS_MODES is filled before any AutoFocusManager is built.
     */
    static void initStatics(){
        TAG = AutoFocusManager.class.getSimpleName();

        // Capacity 2 matches the two entries, auto and macro.
        FOCUS_MODES = new ArrayList<String>(2);
        FOCUS_MODES.add(Camera.Parameters.FOCUS_MODE_AUTO);
        FOCUS_MODES.add(Camera.Parameters.FOCUS_MODE_MACRO);
    }

    private boolean stopped;
    private boolean focusing;
    private boolean useAutoFocus;
    private Camera camera;
    private AsyncTask<?, ?, ?> autoFocusTask;

    /**
     * Neither argument is kept: camera and autoFocusTask start null and all three flags start
     * false.
     */
    AutoFocusManager(Context context, Camera camera) {

    }

    @SuppressLint("NewApi")
    private native void c();

    private native void d();

    native void a();

    native void b();

    @Override
    public native void onAutoFocus(boolean success, Camera camera);

    /**
     * Private constructor, so instances come only from AutoFocusManager; outer starts null.
     */
    static final class AutoFocusTask extends AsyncTask<Object, Object, Object> {
        AutoFocusManager outer;

        static {
            fixHelper.fixfunc(new int[]{12540, 12541, 12542});
            if (Build.VERSION.SDK_INT <= 0) {
                Exists0.class.toString();
            }
        }

        private AutoFocusTask() {
        }

        @Override
        protected native Object doInBackground(Object... objects);
    }

}
