package com.syteno.stencil.activity.home;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;

import unnamed.HomePresenter;

/**
 * Subclass of HomeActivity that overrides only getPresenter, whose body comes through the fix
 * helper.
 */
public class HomeGroupActivity extends HomeActivity {

    // Method bodies are provided through the fix helper; the SDK check never holds.
    static {
        fixHelper.fixfunc(new int[]{8793, 8794});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    public HomeGroupActivity() {
    }

    @Override
    protected native HomePresenter getPresenter();
}
