/*
 * Callback for an asynchronous request. onStart, onFailure and onFailureMessage do nothing unless
 * overridden, and onResult, which receives the answer and its status, must be implemented.
 */
package unnamed;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;

public abstract class ResultCallback2<T> {
    static {
        fixHelper.fixfunc(new int[]{3042, 3043, 3044, 3045});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    public void onStart() {
    }

    ;

    public void onFailure(int statusCode) {
    }

    ;

    public void onFailureMessage(int statusCode, String statusMessage) {
    }

    ;

    public abstract void onResult(T data, int statusCode);
}
