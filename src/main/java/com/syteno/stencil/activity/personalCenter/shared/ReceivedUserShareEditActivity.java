package com.syteno.stencil.activity.personalCenter.shared;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;

/**
 * Overrides initPresenter and initView of UserShareEditActivity. The rest of the screen is
 * inherited as is.
 */
public class ReceivedUserShareEditActivity extends UserShareEditActivity {

    static {
        // Native method bodies are bound by id.
        fixHelper.fixfunc(new int[]{19724, 19725, 19726});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    @Override
    protected native void initPresenter();

    @Override
    protected native void initView();
}
