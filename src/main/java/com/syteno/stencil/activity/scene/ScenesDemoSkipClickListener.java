/*
 * Ends the scene demo by finishing its activity when the skip view is clicked.
 */
package com.syteno.stencil.activity.scene;

import a.does.not.Exists0;

import android.os.Build;
import android.view.View;

import com.ali.fixHelper;

/**
 * Click listener holding its activity, which stays reachable while the view keeps this listener.
 */
class ScenesDemoSkipClickListener implements View.OnClickListener {
    ScenesDefaultAnimatedActivity val$activity;

    static {
        // Restores the bodies of this class's native methods.
        fixHelper.fixfunc(new int[]{12471, 12472});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    ScenesDemoSkipClickListener(ScenesDefaultAnimatedActivity activity) {
        this.val$activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Only finish() runs here; this listener does not touch the frame runnable posted on the
        // activity's handler.
        val$activity.finish();
    }
}
