/*
 * Shows the title of a tapped operate list row as the toolbar subtitle of the OperateListActivity
 * it was built with.
 */
package com.syteno.stencil.activity.scene;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.syteno.stencil.adapter.OperateAdapter;
import com.syteno.stencil.bean.OperateBean;

/**
 * Adapter item-click listener holding its activity. That activity stays reachable as long as the
 * adapter keeps this listener.
 */
class OperateItemClickListener implements OperateAdapter.OnItemClickListener {
    OperateListActivity val$activity;

    static {
        // Restores the bodies of this class's native methods.
        fixHelper.fixfunc(new int[]{29768, 29769});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    OperateItemClickListener(OperateListActivity activity) {
        this.val$activity = activity;
    }

    /**
     * Nothing is stored here, so each tap overwrites the subtitle and the last tap wins; if
     * getToolBar returns null, the tap changes nothing.
     */
    @Override
    public void onItemClick(OperateBean bean) {
        // The toolbar tells what is chosen until it is saved.
        if (val$activity.getToolBar() != null) {
            val$activity.getToolBar().setSubtitle(bean.getTitle());
        }
    }
}
