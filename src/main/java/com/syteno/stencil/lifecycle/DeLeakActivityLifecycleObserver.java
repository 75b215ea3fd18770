/*
 * Clears a private field on each destroyed activity's LayoutInflater. The constructor looks up
 * LayoutInflater's mPrivateFactory field once by reflection and makes it writable.
 * onActivityDestroyed then sets it to null on that activity's inflater.
 */
package com.syteno.stencil.lifecycle;

import android.app.Activity;
import android.os.Build;
import android.view.LayoutInflater;

import com.syteno.stencil.app.SmartApplication;

import java.lang.reflect.Field;

public class DeLeakActivityLifecycleObserver extends SmartApplication.AbstractActivityLifecycleCallbacks {

    private Field layoutInflaterField;

    public DeLeakActivityLifecycleObserver() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            try {
                Class<LayoutInflater> layoutInflaterClz = LayoutInflater.class;
                // If the field cannot be found or opened, layoutInflaterField stays null and
                // onActivityDestroyed does nothing.
                layoutInflaterField = layoutInflaterClz.getDeclaredField("mPrivateFactory");
                layoutInflaterField.setAccessible(true);
            } catch (Exception e) {
                //ignore
            }
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH
                && layoutInflaterField != null) {
            try {
                LayoutInflater layoutInflater = activity.getLayoutInflater();
                // A failed write is ignored, so the destroy callback never throws from here.
                layoutInflaterField.set(layoutInflater, null);
            } catch (Exception e) {
                //ignore
            }
        }
    }

}
