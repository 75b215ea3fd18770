/*
 * Opens the operation list for a tapped action. It looks up the row's item in the activity's
 * adapter and passes that item, with the activity, to the presenter's openOperateList.
 */
package com.syteno.stencil.activity.scene;

import a.does.not.Exists0;

import android.os.Build;
import android.view.View;
import android.widget.AdapterView;

import com.ali.fixHelper;

/**
 * Item click listener holding its activity; the activity stays reachable while the list view keeps
 * this listener.
 */
class ActionItemClickListener
implements AdapterView.OnItemClickListener {
    ActionListActivity activity;

    static {
        fixHelper.fixfunc(new int[]{24895, 24896});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    ActionItemClickListener(ActionListActivity actionListActivity) {
        this.activity = actionListActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // position indexes the adapter directly and the id is ignored, so the adapter's order must
        // match the rows on screen.
        ActionListActivity.presenterOf(activity).openOperateList(activity,
                ActionListActivity.adapterOf(activity).getItem(position));
    }
}
