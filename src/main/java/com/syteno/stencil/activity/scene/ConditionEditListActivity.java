/*
 * A concrete ConditionListActivity whose list is driven by a ConditionEditPresenter. The subclass
 * supplies only the presenter, built with this activity twice, and its page name. The shared
 * screen setup is left to ConditionListActivity, which calls initPresenter.
 */
package com.syteno.stencil.activity.scene;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.syteno.stencil.view.scene.IFuncListView;

import unnamed.ConditionListPresenter;
import unnamed.ConditionEditPresenter;

public class ConditionEditListActivity extends ConditionListActivity implements IFuncListView {

    static {
        fixHelper.fixfunc(new int[]{4117, 4118, 4119});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    @Override
    protected ConditionListPresenter initPresenter() {
        return new ConditionEditPresenter(this, this);
    }

    @Override
    protected String getPageName() {
        return ConditionEditListActivity.class.getSimpleName();
    }
}
