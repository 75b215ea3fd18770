/*
 * Dispatches clicks from the settings screen by view id. The rl_lang row opens the language dialog
 * and the rl_cache row clears the cache, both through the presenter that
 * SettingActivity.presenterOf returns for the stored activity.
 */
package com.syteno.stencil.activity.personalCenter;

import a.does.not.Exists0;

import android.os.Build;
import android.view.View;

import com.ali.fixHelper;
import com.syteno.stencil.R;

class SettingClickListener implements View.OnClickListener
{
    /**
     * This is set only by the constructor. It keeps the activity reachable while this listener is
     * registered.
     */
    SettingActivity val$a;

    // the native method bodies are registered at runtime by the hotfix loader
    static{fixHelper.fixfunc(new int[]{12146,12147});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }
    SettingClickListener(SettingActivity activity)
    {
        this.val$a = activity;
    }

    @Override
    public void onClick(View view) {
        // Any other id does nothing, so one instance can serve several views and only these two
        // ids act.
        if (view.getId() == R.id.rl_lang) {
            SettingActivity.presenterOf(val$a).showLangDialog();
        } else if (view.getId() == R.id.rl_cache) {
            SettingActivity.presenterOf(val$a).clearCache();
        }
    }
}
