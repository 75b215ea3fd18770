/*
 * On click, takes the text of the activity's IP field as typed and hands it, with the activity, to
 * TYRCTBeforeActivity.saveIp.
 */
package com.syteno.stencil.activity.reactNative;

import a.does.not.Exists0;

import android.os.Build;
import android.view.View;

import com.ali.fixHelper;

/**
 * Click listener bound to one activity, which stays reachable while the view keeps this listener.
 */
class TYRCTIpSubmitClickListener
implements View.OnClickListener {
    TYRCTBeforeActivity activity;

    static {
        fixHelper.fixfunc(new int[]{26124, 26125});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    TYRCTIpSubmitClickListener(TYRCTBeforeActivity tYRCTBeforeActivity) {
        this.activity = tYRCTBeforeActivity;
    }

    @Override
    public void onClick(View view) {
        // The text is not trimmed, so spaces typed around the address reach saveIp unchanged.
        TYRCTBeforeActivity.saveIp(activity, activity.mRnIpET.getText().toString());
    }
}
