/*
 * Passes the index of a tapped device row to the device list presenter.
 */
package com.syteno.stencil.activity.scene;

import a.does.not.Exists0;

import android.os.Build;
import android.view.View;
import android.widget.AdapterView;

import com.ali.fixHelper;

/**
 * List item-click listener holding its activity. The activity stays reachable as long as this
 * listener is registered.
 */
class SceneDeviceItemClickListener implements AdapterView.OnItemClickListener {
    SceneDeviceListActivity val$activity;

    static {
        // Restores the bodies of this class's native methods.
        fixHelper.fixfunc(new int[]{21373, 21374});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    SceneDeviceItemClickListener(SceneDeviceListActivity activity) {
        this.val$activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only the position is passed on, so the presenter must index the same list the adapter
        // shows; if the two lists differ, a tap picks the wrong device. The view and id are not
        // read.
        val$activity.mPresenter.onItemClick(position);
    }
}
