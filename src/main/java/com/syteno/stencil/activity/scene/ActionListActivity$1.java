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
class ActionListActivity$1
implements AdapterView.OnItemClickListener {
    ActionListActivity activity;

    static {
        fixHelper.fixfunc(new int[]{24895, 24896});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    ActionListActivity$1(ActionListActivity actionListActivity) {
        this.activity = actionListActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        ActionListActivity.access$100(activity).openOperateList(activity,
                ActionListActivity.access$000(activity).getItem(position));
    }
}
