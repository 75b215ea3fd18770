/*
 * Passes a row tap in the AlarmOptionActivity list to the activity's presenter, with the row view
 * and its position.
 */
package com.syteno.stencil.activity.alarm;

import a.does.not.Exists0;

import android.os.Build;
import android.view.View;
import android.widget.AdapterView;

import com.ali.fixHelper;

/**
 * List item-click listener that keeps a strong reference to its AlarmOptionActivity.
 */
class AlarmOptionItemClickListener implements AdapterView.OnItemClickListener {
    AlarmOptionActivity activity;

    static {
        // Registers the hot-fix hooks that back the native methods
        fixHelper.fixfunc(new int[]{8634, 8635});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    AlarmOptionItemClickListener(final AlarmOptionActivity alarmOptionActivity) {
        activity = alarmOptionActivity;
    }

    /**
     * position is the row index in the adapter, and id is that row's id, as AdapterView defines
     * them.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The presenter is looked up through presenterOf at each click and receives only the view
        // and position.
        AlarmOptionActivity.presenterOf(activity).onItemClick(view, position);
    }
}
