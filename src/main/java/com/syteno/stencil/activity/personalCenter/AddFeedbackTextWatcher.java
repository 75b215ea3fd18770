package com.syteno.stencil.activity.personalCenter;

import a.does.not.Exists0;

import android.graphics.Color;
import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import com.ali.fixHelper;
import com.syteno.stencil.R;

import unnamed.ToastHelper;

/**
 * Keeps a strong reference to the activity. The activity stays reachable while a view holds this
 * watcher.
 */
class AddFeedbackTextWatcher implements TextWatcher {
    AddFeedbackActivity activity;

    static {
        fixHelper.fixfunc(new int[]{21163, 21164, 21165, 21166});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    AddFeedbackTextWatcher(AddFeedbackActivity activity) {
        this.activity = activity;
    }

    /**
     * A tip about the text as it was (too long) no longer holds once it changes.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        ToastHelper.cancelToast();
    }

    /**
     * The counter shows the length against the limit.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        int limit = AddFeedbackActivity.presenterOf(activity).getFeedbackLimit();
        AddFeedbackActivity.inputTipOf(activity).setText(activity.getString(R.string.feedback_input_count, s.length(), limit));
    }

    /**
     * Called after each edit. Changing s here triggers the watcher again. The counter turns red
     * once the text is too long to send.
     */
    @Override
    public void afterTextChanged(Editable s) {
        int limit = AddFeedbackActivity.presenterOf(activity).getFeedbackLimit();
        AddFeedbackActivity.inputTipOf(activity).setTextColor(s.length() > limit ? Color.RED : Color.GRAY);
    }
}
