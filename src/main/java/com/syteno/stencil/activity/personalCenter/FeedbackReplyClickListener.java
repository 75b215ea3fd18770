/*
 * Click handler for a FeedbackListActivity reply control. Each click fetches the activity's
 * presenter through FeedbackListActivity.presenterOf and asks it to open the add-feedback screen.
 */
package com.syteno.stencil.activity.personalCenter;

import a.does.not.Exists0;

import android.os.Build;
import android.view.View;

import com.ali.fixHelper;

class FeedbackReplyClickListener implements View.OnClickListener
{
    /**
     * Only the constructor sets this. Holding it keeps the activity reachable for as long as this
     * listener stays registered.
     */
    FeedbackListActivity val$a;

    // the native method bodies are registered at runtime by the hotfix loader
    static{fixHelper.fixfunc(new int[]{22671,22672});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }
    FeedbackReplyClickListener(FeedbackListActivity activity)
    {
        this.val$a = activity;
    }

    /**
     * Reply in the thread.
     */
    @Override
    public void onClick(View view) {
        // The presenter is looked up on every click rather than kept in this listener.
        FeedbackListActivity.presenterOf(val$a).openAddFeedback();
    }
}
