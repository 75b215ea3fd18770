/*
 * Activity base that can report whether it has been destroyed on any API level. onDestroy sets a
 * flag, and isDestroyed asks the framework on API 17 and up, using that flag below 17 or when the
 * framework call throws.
 */
package com.tuya.smart.android.compat;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;

public class FragmentActivityCompat extends Activity implements ActivityCompatJellyBean {

    private boolean mDestroyed;

    @Override
    @TargetApi(17)
    public boolean isDestroyed() {
        // On API levels >= 17, we can call the framework version directly
        if (Build.VERSION.SDK_INT < 17) {
            return mDestroyed;
        } else {
            try {
                return super.isDestroyed();
            } catch (Throwable ignore) {
                return mDestroyed;
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The flag is set before super.onDestroy, so it already reads true while the framework
        // tears the activity down.
        mDestroyed = true;
        super.onDestroy();
    }
}
