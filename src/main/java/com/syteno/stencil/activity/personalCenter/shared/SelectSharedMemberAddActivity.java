/*
 * A SharedMemberAddActivity whose initPresenter override puts a SharedMemberAddPresenter into the
 * inherited mPresenter; it also declares four intent extra key names.
 */
package com.syteno.stencil.activity.personalCenter.shared;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;

import unnamed.SharedMemberAddPresenter;

public class SelectSharedMemberAddActivity extends SharedMemberAddActivity {

    /**
     * Same key string as DevShareEditActivity.INTENT_DEVIDS.
     */
    public static final String INTENT_DEVIDS = "intent_devids";
    public static final String INTENT_GROUPIDS = "intent_groupids";
    public static final String INTENT_SHARE_FUTURE = "intent_share_future";
    /**
     * Unlike the three keys above, this one is not final and can be reassigned at run time.
     */
    public static String INTENT_SELECT_ADD = "intent_select_add";

    static {
        // Native method bodies are bound by id.
        fixHelper.fixfunc(new int[]{20643, 20644});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    @Override
    protected void initPresenter() {
        mPresenter = new SharedMemberAddPresenter(this, this);
    }

}
