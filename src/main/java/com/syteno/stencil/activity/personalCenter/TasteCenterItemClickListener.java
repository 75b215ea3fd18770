/*
 * Passes a list-row tap back to its TasteCenterActivity with the AdapterView and the position. It
 * calls the activity's own onItemClickDeal rather than a presenter.
 */
package com.syteno.stencil.activity.personalCenter;

import a.does.not.Exists0;

import android.os.Build;
import android.view.View;
import android.widget.AdapterView;

import com.ali.fixHelper;

class TasteCenterItemClickListener implements AdapterView.OnItemClickListener
{
    /**
     * Set once by the constructor; a null activity fails only at the first tap, not here.
     */
    TasteCenterActivity val$a;

    // the native method bodies are registered at runtime by the hotfix loader
    static{fixHelper.fixfunc(new int[]{21735,21736});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }
    TasteCenterItemClickListener(TasteCenterActivity activity)
    {
        this.val$a = activity;
    }

    /**
     * For a ListView, position counts any header views, so it can differ from the index into the
     * adapter's list.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The clicked view and the row id are dropped.
        val$a.onItemClickDeal(parent, position);
    }
}
