package com.syteno.stencil.activity.scene;

import a.does.not.Exists0;

import android.os.Build;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.ali.fixHelper;

/**
 * Toolbar menu listener tied to one OperateListActivity. The reference is set once in the
 * constructor and is not final.
 */
class OperateListActivity$1 implements Toolbar.OnMenuItemClickListener {
    OperateListActivity this$0;

    static {
        // Restores the bodies of this class's native methods.
        fixHelper.fixfunc(new int[]{30103, 30104});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    OperateListActivity$1(OperateListActivity activity) {
        this.this$0 = activity;
    }

    @Override
    public native boolean onMenuItemClick(MenuItem item);
}
