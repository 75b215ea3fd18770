/*
 * Turns a pull-to-refresh gesture on the taste-center screen into a device reload, through the
 * presenter that TasteCenterActivity.presenterOf returns for the stored activity.
 */
package com.syteno.stencil.activity.personalCenter;

import a.does.not.Exists0;

import android.os.Build;
import android.support.v4.widget.SwipeRefreshLayout;

import com.ali.fixHelper;

class TasteCenterRefreshListener implements SwipeRefreshLayout.OnRefreshListener
{
    TasteCenterActivity this$0;

    // the native method bodies are registered at runtime by the hotfix loader
    static{fixHelper.fixfunc(new int[]{21558,21559});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }
    TasteCenterRefreshListener(TasteCenterActivity activity)
    {
        this.this$0 = activity;
    }

    /**
     * This is called on a user swipe. The spinner keeps turning until setRefreshing(false) is
     * called on the layout.
     */
    @Override
    public void onRefresh() {
        // Nothing in this class stops the spinner, so only the code that handles the load can end
        // it.
        TasteCenterActivity.presenterOf(this$0).loadDevices();
    }
}
