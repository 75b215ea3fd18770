/*
 * Device list for building a scene task: it reuses SceneDeviceListActivity and only supplies the
 * title and an ActionCreateListPresenter, on which the parent's onCreate then calls loadDevices.
 */
package com.syteno.stencil.activity.scene;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.syteno.stencil.R;
import com.syteno.stencil.view.scene.ISceneDeviceListView;

import unnamed.ActionCreateListPresenter;
import unnamed.DeviceListPresenter2;

public class SceneTaskDeviceListActivity extends SceneDeviceListActivity implements ISceneDeviceListView {
    private static final String TAG = "SceneTaskDeviceListActivity";

    static {
        // Restores the bodies of this class's native methods.
        fixHelper.fixfunc(new int[]{9162, 9163, 9164});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    /**
     * Called from the parent's onCreate once its views are set up.
     */
    @Override
    DeviceListPresenter2 initPresenter() {
        setTitle(R.string.scene_task_devices);
        return new ActionCreateListPresenter(this, this);
    }

    @Override
    protected String getPageName() {
        return TAG;
    }
}
