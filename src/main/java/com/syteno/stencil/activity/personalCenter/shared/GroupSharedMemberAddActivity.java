/*
 * Changes only the presenter of SharedMemberAddActivity: the initPresenter override puts a
 * GroupShareMemberPresenter into the inherited mPresenter, with this activity as both arguments.
 */
package com.syteno.stencil.activity.personalCenter.shared;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;

import unnamed.GroupShareMemberPresenter;

public class GroupSharedMemberAddActivity extends SharedMemberAddActivity {
	static {
		// Native method bodies are bound by id.
		fixHelper.fixfunc(new int[]{4603, 4604});
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}

	@Override
    protected void initPresenter() {
        mPresenter = new GroupShareMemberPresenter(this, this);
    }
    
    
}
