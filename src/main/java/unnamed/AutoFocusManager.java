/*
 * Runs a repeating auto-focus loop for a camera whose focus mode is auto or macro. a() asks the
 * camera to focus. When the camera reports back, onAutoFocus schedules an AutoFocusTask that waits
 * two seconds on a pool thread and then calls a() again. This repeats until b() sets stopped and
 * cancels both the pending task and any focus in progress. The focusing flag and the single
 * autoFocusTask slot keep at most one focus request and one pending task at a time.
 */
package unnamed;

import a.does.not.Exists0;

import android.annotation.SuppressLint;
import android.content.Context;
import android.hardware.Camera;
import android.os.AsyncTask;
import android.os.Build;
import android.util.Log;

import com.ali.fixHelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.concurrent.RejectedExecutionException;

/**
 * Manages the auto-focus process.
 */
final class AutoFocusManager implements Camera.AutoFocusCallback {

    private static String TAG;
    /**
     * The loop runs only for these modes. Any other mode leaves useAutoFocus false, so a() does
     * nothing and b() only sets stopped.
     */
    private static Collection<String> FOCUS_MODES;
    static {
        fixHelper.fixfunc(new int[]{5409, 5410, 5411, 5412, 5413, 5414});
        initStatics();
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }
    static void initStatics(){
        TAG = AutoFocusManager.class.getSimpleName();

        FOCUS_MODES = new ArrayList<String>(2);
        FOCUS_MODES.add(Camera.Parameters.FOCUS_MODE_AUTO);
        FOCUS_MODES.add(Camera.Parameters.FOCUS_MODE_MACRO);
    }

    /**
     * Set by b() and never cleared, so a stopped manager stays stopped. CameraManager builds a new
     * one for each preview start.
     */
    private boolean stopped;
    /**
     * True from a successful autoFocus call until onAutoFocus runs, so a() does not ask again
     * while a request is out.
     */
    private boolean focusing;
    private boolean useAutoFocus;
    private Camera camera;
    private AsyncTask<?, ?, ?> autoFocusTask;

    /**
     * Keeps the camera; auto focus is used when the camera's focus mode is one of FOCUS_MODES.
     * autoFocusTask starts null and stopped and focusing false.
     */
    AutoFocusManager(Context context, Camera camera) {
        this.camera = camera;
        String currentFocusMode = camera.getParameters().getFocusMode();
        useAutoFocus = FOCUS_MODES.contains(currentFocusMode);
    }

    /**
     * Only one task may be pending: a call while autoFocusTask is set does nothing.
     */
    @SuppressLint("NewApi")
    private void c() {
        // focus again two seconds from now
        if (!stopped && autoFocusTask == null) {
            AutoFocusTask newTask = new AutoFocusTask();
            newTask.outer = this;
            try {
                newTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                // Stored only after execute succeeds. A rejected task leaves the slot empty, and
                // the loop halts until a() is called again.
                autoFocusTask = newTask;
            } catch (RejectedExecutionException ree) {
                Log.w(TAG, "Could not request auto focus", ree);
            }
        }
    }

    /**
     * cancel(true) interrupts a task that is still sleeping, so it returns without calling a().
     * The slot is cleared either way.
     */
    private void d() {
        if (autoFocusTask != null) {
            if (autoFocusTask.getStatus() != AsyncTask.Status.FINISHED) {
                autoFocusTask.cancel(true);
            }
            autoFocusTask = null;
        }
    }

    void a() {
        // start focusing
        if (useAutoFocus) {
            // The task that calls a() is itself finishing, so its slot is freed here to let c()
            // schedule the next one.
            autoFocusTask = null;
            if (!stopped && !focusing) {
                try {
                    camera.autoFocus(this);
                    focusing = true;
                } catch (RuntimeException re) {
                    Log.w(TAG, "Unexpected exception while focusing", re);
                    // When autoFocus throws, focusing stays false and c() tries again two seconds
                    // later.
                    c();
                }
            }
        }
    }

    void b() {
        // stop focusing
        stopped = true;
        if (useAutoFocus) {
            // The pending retry is cancelled before the camera's focus is cancelled, so it cannot
            // start focusing again afterwards.
            d();
            try {
                camera.cancelAutoFocus();
            } catch (RuntimeException re) {
                Log.w(TAG, "Unexpected exception while cancelling focusing", re);
            }
        }
    }

    @Override
    public void onAutoFocus(boolean success, Camera camera) {
        // Success and failure alike lead to another attempt two seconds later.
        focusing = false;
        c();
    }

    static final class AutoFocusTask extends AsyncTask<Object, Object, Object> {
        /**
         * Set right after construction in c(). If it were null, the task would sleep and then do
         * nothing.
         */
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
        protected Object doInBackground(Object... objects) {
            try {
                Thread.sleep(2000L);
            } catch (InterruptedException e) {
                return null;
            }
            if (outer != null) {
                outer.a();
            }
            return null;
        }
    }

}
