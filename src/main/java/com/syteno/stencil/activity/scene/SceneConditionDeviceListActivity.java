/*
 * Device list for building a scene condition: it reuses SceneDeviceListActivity and only supplies
 * the title and a ConditionCreateListPresenter, on which the parent's onCreate then calls
 * loadDevices.
 */
package com.syteno.stencil.activity.scene;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.syteno.stencil.R;
import com.syteno.stencil.view.scene.ISceneDeviceListView;

import unnamed.ConditionCreateListPresenter;
import unnamed.DeviceListPresenter2;

public class SceneConditionDeviceListActivity extends SceneDeviceListActivity implements ISceneDeviceListView {
    private static final String TAG = "SceneConditionDeviceListActivity";

    static {
        // Restores the bodies of this class's native methods.
        fixHelper.fixfunc(new int[]{7730, 7731, 7732});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    /**
     * Called from the parent's onCreate once its views are set up.
     */
    @Override
    DeviceListPresenter2 initPresenter() {
        setTitle(R.string.scene_condition_devices);
        return new ConditionCreateListPresenter(this, this);
    }

    @Override
    protected String getPageName() {
        return TAG;
    }
}
