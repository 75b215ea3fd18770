/*
 * Reacts to PersonalInfoActivity's gesture-password switch. Turning it on stores
 * setting_gesture_password as true at once. Turning it off writes nothing here; it starts gesture
 * verification for a result under REQUEST_CLOSE_GESTURE_PWD, and the stored flag is left to
 * whatever handles that result.
 */
package com.syteno.stencil.activity.personalCenter;

import a.does.not.Exists0;

import android.os.Build;
import android.widget.CompoundButton;

import com.ali.fixHelper;

import unnamed.GesturePasswordUtil;
import unnamed.SharedPrefs;

class GestureSwitchListener implements CompoundButton.OnCheckedChangeListener
{
    PersonalInfoActivity val$a;

    // the native method bodies are registered at runtime by the hotfix loader
    static{fixHelper.fixfunc(new int[]{19595,19596});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }
    GestureSwitchListener(PersonalInfoActivity activity)
    {
        this.val$a = activity;
    }

    /**
     * This fires on every state change, including setChecked calls made from code, not only on
     * user taps.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            SharedPrefs.putBoolean("setting_gesture_password", true);
        } else {
            // Turning the pattern off needs the pattern.
            GesturePasswordUtil.startGestureVerifyForResult(val$a, PersonalInfoActivity.REQUEST_CLOSE_GESTURE_PWD);
        }
    }
}
