/*
 * Changes only the presenter of SharedMemberAddActivity: the initPresenter override puts a
 * ShareAddMemberPresenter into the inherited mPresenter, passing this activity as both constructor
 * arguments.
 */
package com.syteno.stencil.activity.personalCenter.shared;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;

import unnamed.ShareAddMemberPresenter;

public class DevSharedMemberAddActivity extends SharedMemberAddActivity {

    static {
        // Native method bodies are bound by id.
        fixHelper.fixfunc(new int[]{29881, 29882});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    @Override
    protected void initPresenter() {
        mPresenter = new ShareAddMemberPresenter(this, this);
    }

}
