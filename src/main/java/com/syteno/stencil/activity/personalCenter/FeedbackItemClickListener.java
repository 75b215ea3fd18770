/*
 * Opens the detail of a past feedback entry when its row in the feedback list is tapped.
 */
package com.syteno.stencil.activity.personalCenter;

import a.does.not.Exists0;

import android.os.Build;
import android.view.View;
import android.widget.AdapterView;

import com.ali.fixHelper;

class FeedbackItemClickListener implements AdapterView.OnItemClickListener {
    FeedbackActivity activity;

    static {
        fixHelper.fixfunc(new int[]{20684, 20685});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    FeedbackItemClickListener(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes the list last passed to updateData, which is reloaded on each
        // resume.
        FeedbackActivity.presenterOf(activity).openFeedbackDetail(position);
    }
}
