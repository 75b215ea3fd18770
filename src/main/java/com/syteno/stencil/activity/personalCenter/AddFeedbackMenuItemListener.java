/*
 * Handles the feedback screen's toolbar menu. The submit item makes the activity's presenter
 * submit the feedback and reports the click as handled. Any other item returns false and is left
 * unhandled here.
 */
package com.syteno.stencil.activity.personalCenter;

import a.does.not.Exists0;

import android.os.Build;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.ali.fixHelper;
import com.syteno.stencil.R;

class AddFeedbackMenuItemListener implements Toolbar.OnMenuItemClickListener {
    AddFeedbackActivity activity;

    static {
        fixHelper.fixfunc(new int[]{21115, 21116});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    AddFeedbackMenuItemListener(AddFeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.action_submit) {
            AddFeedbackActivity.presenterOf(activity).submitFeedback();
            return true;
        }
        return false;
    }
}
