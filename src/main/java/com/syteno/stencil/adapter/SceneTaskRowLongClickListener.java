/*
 * Forwards a long press on a scene-task row to the adapter's long-click listener, with the task
 * wrapper bean given at construction.
 */
package com.syteno.stencil.adapter;

import a.does.not.Exists0;

import android.os.Build;
import android.view.View;

import com.ali.fixHelper;
import com.syteno.stencil.bean.SceneDeviceTaskWapperBean;

class SceneTaskRowLongClickListener implements View.OnLongClickListener {
    SceneDeviceTaskWapperBean bean;
    SceneDeviceTaskAdapter adapter;

    static {
        fixHelper.fixfunc(new int[]{5568, 5569});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    /**
     * Long-click handler for one task row. A true return from onLongClick consumes the press.
     */
    SceneTaskRowLongClickListener(SceneDeviceTaskAdapter paramSceneDeviceTaskAdapter, SceneDeviceTaskWapperBean paramSceneDeviceTaskWapperBean) {
        this.adapter = paramSceneDeviceTaskAdapter;
        this.bean = paramSceneDeviceTaskWapperBean;
    }

    @Override
    public boolean onLongClick(View paramView) {
        SceneDeviceTaskAdapter.OnSceneTaskItemLongClickListener listener = SceneDeviceTaskAdapter.itemLongClickListenerOf(adapter);
        // With no listener it returns false and leaves the press unconsumed, so the view's default
        // long-press handling and a later click can still happen. Since the listener is fetched on
        // every press, a change to it applies at once.
        if (listener == null) {
            return false;
        }
        listener.onItemLongClick(bean);
        return true;
    }
}
