package com.syteno.stencil.activity.personalCenter.shared;

import a.does.not.Exists0;

import android.os.Build;
import android.view.View;

import com.ali.fixHelper;

import unnamed.ReceivedSharePresenter;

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
    protected void initPresenter() {
        mPresenter = new ReceivedSharePresenter(this, this);
    }

    @Override
    protected void initView() {
        super.initView();
        // Whether devices added later are shared is the sharing user's choice.
        mShareNewUserView.setVisibility(View.GONE);
    }
}
