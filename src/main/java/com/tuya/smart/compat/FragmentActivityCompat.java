/*
 * FragmentActivity that records its own destruction in a flag and reports that flag through
 * isDestroyed, but only on API 17 and up.
 */
package com.tuya.smart.compat;

import a.does.not.Exists0;

import android.annotation.TargetApi;
import android.os.Build;
import android.support.v4.app.FragmentActivity;

import com.ali.fixHelper;

public class FragmentActivityCompat extends FragmentActivity implements ActivityCompatJellyBean {

    /**
     * Set once onDestroy has run on API 17 or later; nothing resets it.
     */
    private boolean mDestroyed;

    static {
        fixHelper.fixfunc(new int[]{28210, 28211, 28212});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (Build.VERSION.SDK_INT >= 17) {
            mDestroyed = true;
        }
    }

    @TargetApi(17)
    @Override
    public boolean isDestroyed() {
        if (Build.VERSION.SDK_INT >= 17) {
            return mDestroyed;
        }

        // Below API 17 the flag is never set, so this branch always returns false.
        return false;
    }
}
