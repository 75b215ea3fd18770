/*
 * Forwards a tap on a feedback-type row to the activity's presenter by list position. The
 * presenter is looked up on each click, not stored here.
 */
package com.syteno.stencil.activity.personalCenter;

import a.does.not.Exists0;

import android.os.Build;
import android.view.View;
import android.widget.AdapterView;

import com.ali.fixHelper;

class ChooseFeedbackTypeItemClickListener implements AdapterView.OnItemClickListener {
    ChooseFeedbackTypeActivity activity;

    static {
        fixHelper.fixfunc(new int[]{3095, 3096});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    ChooseFeedbackTypeItemClickListener(ChooseFeedbackTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        // The position indexes the list last given to updateData.
        ChooseFeedbackTypeActivity.presenterOf(activity).onFeedbackTypeClick(position);
    }
}
