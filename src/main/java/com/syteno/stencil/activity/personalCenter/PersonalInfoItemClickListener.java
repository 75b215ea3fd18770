/*
 * Forwards a tap on a row of the personal-info list to the activity's presenter, passing only the
 * row position. The presenter is looked up through PersonalInfoActivity.presenterOf on every tap,
 * not once at construction.
 */
package com.syteno.stencil.activity.personalCenter;

import a.does.not.Exists0;

import android.os.Build;
import android.view.View;
import android.widget.AdapterView;

import com.ali.fixHelper;

class PersonalInfoItemClickListener
        implements AdapterView.OnItemClickListener
{
    PersonalInfoActivity val$a;

    // the native method bodies are registered at runtime by the hotfix loader
    static{fixHelper.fixfunc(new int[]{19145,19146});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }
    PersonalInfoItemClickListener(PersonalInfoActivity activity)
    {
        this.val$a = activity;
    }

    /**
     * For a ListView, position counts header views, so it can differ from the index into the
     * adapter's data list.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The parent, view and id are dropped, so the presenter gets the raw position and nothing
        // else.
        PersonalInfoActivity.presenterOf(val$a).onFuncItemClick(position);
    }
}
