/*
 * A concrete ActionListActivity whose list is driven by an ActionEditListPresenter. The base class
 * builds the screen, calls initPresenter once in onCreate and then loadData. This subclass
 * supplies only the presenter, which is given this activity twice, and the page name.
 */
package com.syteno.stencil.activity.scene;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.syteno.stencil.view.scene.IFuncListView;

import unnamed.FuncListPresenter;
import unnamed.ActionEditListPresenter;

public class ActionEditListActivity extends ActionListActivity implements IFuncListView {

    static {
        fixHelper.fixfunc(new int[]{15611, 15612, 15613});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    @Override
    protected FuncListPresenter initPresenter() {
        return new ActionEditListPresenter(this, this);
    }

    @Override
    protected String getPageName() {
        return ActionEditListActivity.class.getSimpleName();
    }

}
