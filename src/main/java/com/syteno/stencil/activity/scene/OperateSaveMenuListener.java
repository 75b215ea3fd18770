/*
 * Handles the save entry of the operate screen's toolbar menu: it has the presenter save the
 * choice, signals the earlier screens to close and finishes its own activity, in that order.
 */
package com.syteno.stencil.activity.scene;

import a.does.not.Exists0;

import android.os.Build;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.ali.fixHelper;
import com.syteno.stencil.R;
import com.syteno.stencil.event.EventSender;

/**
 * Toolbar menu listener tied to one OperateListActivity. The reference is set once in the
 * constructor and is not final.
 */
class OperateSaveMenuListener implements Toolbar.OnMenuItemClickListener {
    OperateListActivity this$0;

    static {
        // Restores the bodies of this class's native methods.
        fixHelper.fixfunc(new int[]{30103, 30104});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    OperateSaveMenuListener(OperateListActivity activity) {
        this.this$0 = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Any other menu id returns false, so the toolbar can pass the item on to other handling
        // and nothing is saved.
        if (item.getItemId() != R.id.menu_operate_save) {
            return false;
        }
        // The choice goes to the action or condition list, which hands the scene editor its
        // action or condition; the screens opened on the way there then close.
        this$0.mPresenter.saveChoose();
        // This runs after saveChoose, so the choice is saved before any screen is closed.
        EventSender.closeBeforeActivity();
        this$0.finishActivity();
        return true;
    }
}
