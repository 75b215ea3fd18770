package com.syteno.stencil.activity.home;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;

import unnamed.HomePresenter;

/**
 * The home screen the app opens: HomeActivity with its own getPresenter.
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

    /**
     * The home screen's presenter, with this screen as its view and activity.
     */
    @Override
    protected HomePresenter getPresenter() {
        return new HomePresenter(this, this);
    }
}
