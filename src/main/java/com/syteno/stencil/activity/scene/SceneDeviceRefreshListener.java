/*
 * Starts a device reload through the presenter each time the user pulls the SwipeRefreshLayout on
 * the scene device list.
 */
package com.syteno.stencil.activity.scene;

import a.does.not.Exists0;

import android.os.Build;
import android.support.v4.widget.SwipeRefreshLayout;

import com.ali.fixHelper;

/**
 * Pull-to-refresh listener bound to one SceneDeviceListActivity. Its reference is assigned once in
 * the constructor.
 */
class SceneDeviceRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    SceneDeviceListActivity this$0;

    static {
        // Restores the bodies of this class's native methods.
        fixHelper.fixfunc(new int[]{22440, 22441});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    SceneDeviceRefreshListener(SceneDeviceListActivity activity) {
        this.this$0 = activity;
    }

    @Override
    public void onRefresh() {
        // The refresh indicator is not stopped here; the code that takes the loaded devices must
        // end the refreshing state, or the indicator keeps spinning.
        this$0.mPresenter.loadDevices();
    }
}
