package com.syteno.stencil.activity.personalCenter;

import a.does.not.Exists0;

import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;

import com.ali.fixHelper;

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

    @Override
    public native void beforeTextChanged(CharSequence s, int start, int count, int after);

    @Override
    public native void onTextChanged(CharSequence s, int start, int before, int count);

    /**
     * Called after each edit. Changing s here triggers the watcher again.
     */
    @Override
    public native void afterTextChanged(Editable s);
}
