/*
 * When a condition row is tapped, the row's adapter item and the activity go to the presenter's
 * openOperateList.
 */
package com.syteno.stencil.activity.scene;

import a.does.not.Exists0;

import android.os.Build;
import android.view.View;
import android.widget.AdapterView;

import com.ali.fixHelper;

/**
 * Item-click listener bound to one activity. It holds a strong reference, so that activity stays
 * reachable while the listener is registered.
 */
class ConditionItemClickListener implements AdapterView.OnItemClickListener {
    ConditionListActivity val$activity;

    static {
        // Restores the bodies of this class's native methods.
        fixHelper.fixfunc(new int[]{9881, 9882});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    ConditionItemClickListener(ConditionListActivity activity) {
        this.val$activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The presenter and the adapter are both fetched through ConditionListActivity's static
        // accessors on every tap, so replacing either in the activity affects the next tap.
        // position is used directly as the adapter index.
        ConditionListActivity.presenterOf(val$activity).openOperateList(val$activity,
                ConditionListActivity.adapterOf(val$activity).getItem(position));
    }
}
