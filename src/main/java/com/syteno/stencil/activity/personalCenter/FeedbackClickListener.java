/*
 * Starts new feedback from the feedback list by asking the presenter to open the screen for
 * choosing a feedback type.
 */
package com.syteno.stencil.activity.personalCenter;

import a.does.not.Exists0;

import android.os.Build;
import android.view.View;

import com.ali.fixHelper;

class FeedbackClickListener implements View.OnClickListener {
    FeedbackActivity activity;

    static {
        fixHelper.fixfunc(new int[]{20759, 20760});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    FeedbackClickListener(FeedbackActivity activity) {
        this.activity = activity;
    }

    /**
     * New feedback: first the subject is chosen.
     */
    @Override
    public void onClick(View v) {
        // The presenter is looked up at click time through the activity's accessor.
        FeedbackActivity.presenterOf(activity).openChooseType();
    }
}
