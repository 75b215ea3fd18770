package com.syteno.stencil.activity.personalCenter;

import a.does.not.Exists0;

import android.os.Build;
import android.view.View;

import com.ali.fixHelper;

/**
 * Keeps a strong reference to the activity for as long as a view holds this listener.
 */
class BindCellphoneSuccClickListener implements View.OnClickListener {
    BindCellphoneSuccActivity activity;

    static {
        fixHelper.fixfunc(new int[]{26578, 26579});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    BindCellphoneSuccClickListener(BindCellphoneSuccActivity activity) {
        this.activity = activity;
    }

    @Override
    public native void onClick(View v);
}
