/*
 * Forwards every click to logout on the PersonalInfoActivity given at construction. It adds no
 * confirmation or check of its own, so each tap calls logout again.
 */
package com.syteno.stencil.activity.personalCenter;

import a.does.not.Exists0;

import android.os.Build;
import android.view.View;

import com.ali.fixHelper;

class LogoutClickListener implements View.OnClickListener
{
    /**
     * This holds the owning activity, set only by the constructor, for as long as the listener
     * exists.
     */
    PersonalInfoActivity val$a;

    // the native method bodies are registered at runtime by the hotfix loader
    static{fixHelper.fixfunc(new int[]{19765,19766});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }
    LogoutClickListener(PersonalInfoActivity activity)
    {
        this.val$a = activity;
    }

    @Override
    public void onClick(View view) {
        val$a.logout();
    }
}
