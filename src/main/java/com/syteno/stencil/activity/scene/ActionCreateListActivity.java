/*
 * A concrete ActionListActivity whose list is driven by a SceneTaskFuncPresenter. The base class
 * builds the screen, calls initPresenter once in onCreate and then loadData. This subclass
 * supplies only the presenter, which is given this activity twice, and the page name.
 */
package com.syteno.stencil.activity.scene;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.syteno.stencil.view.scene.IFuncListView;

import unnamed.FuncListPresenter;
import unnamed.SceneTaskFuncPresenter;

public class ActionCreateListActivity extends ActionListActivity implements IFuncListView {

    static {
        fixHelper.fixfunc(new int[]{13854, 13855, 13856});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    @Override
    protected FuncListPresenter initPresenter() {
        return new SceneTaskFuncPresenter(this, this);
    }

    @Override
    protected String getPageName() {
        return ActionCreateListActivity.class.getSimpleName();
    }
}
