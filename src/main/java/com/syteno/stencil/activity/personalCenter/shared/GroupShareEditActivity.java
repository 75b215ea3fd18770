/*
 * Reuses the member list screen of DevShareEditActivity: its onCreate calls this initPresenter
 * override, so members are queried and updated through a GroupShareMemberPresenter2.
 */
package com.syteno.stencil.activity.personalCenter.shared;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;

import unnamed.GroupShareMemberPresenter2;

public class GroupShareEditActivity extends DevShareEditActivity {
	static {
		// Native method bodies are bound by id.
		fixHelper.fixfunc(new int[]{8014, 8015});
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}

	@Override
    protected void initPresenter() {
        mPresenter = new GroupShareMemberPresenter2(this, this);
    }

    

}
