/*
 * Asks to delete the long-pressed timer: the adapter entry at that position goes to the
 * presenter's confirmDelete.
 */
package com.syteno.stencil.activity.alarm;

import a.does.not.Exists0;

import android.os.Build;
import android.view.View;

import com.ali.fixHelper;
import com.tuya.smart.widget.recyclerView.OnItemLongClickListener;

/**
 * Long-press listener that keeps a strong reference to its AlarmActivity, which stays reachable
 * while this listener is registered.
 */
class AlarmItemLongClickListener implements OnItemLongClickListener {
    AlarmActivity activity;

    static {
        // Registers the hot-fix hooks that back the native methods
        fixHelper.fixfunc(new int[]{26580, 26581});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    AlarmItemLongClickListener(final AlarmActivity alarmActivity) {
        activity = alarmActivity;
    }

    /**
     * A long press offers to delete the timer.
     */
    @Override
    public void onItemLongClick(View view, int position) {
        // The entry is looked up when the press happens, so it matches the list as it is then; a
        // position outside the list makes get throw.
        activity.mAlarmPresenter.confirmDelete(AlarmActivity.adapterOf(activity).getData().get(position));
    }
}
