package com.syteno.stencil.activity.personalCenter;

import a.does.not.Exists0;

import android.os.Build;
import android.view.View;

import com.ali.fixHelper;

class SettingActivity$1 implements View.OnClickListener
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
    SettingActivity$1(SettingActivity activity)
    {
        this.val$a = activity;
    }

    @Override
    public native void onClick(View view);
}
