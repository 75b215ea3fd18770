/*
 * A plain Activity that adds no members of its own; its only code is a static initializer that
 * runs once when the class loads.
 */
package com.syteno.stencil.activity.base;

import a.does.not.Exists0;

import android.app.Activity;
import android.os.Build;

import com.ali.fixHelper;

public class MatchActivity extends Activity {

    // Registers this class's native method bodies with the hot-fix helper
    static {
        fixHelper.fixfunc(new int[]{17610, 1});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }
}
