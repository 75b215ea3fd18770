/*
 * Starts a rename of one device row in the MultiEZConifgActivity success list through the
 * activity's presenter. The name sent is the bean's current name, and a
 * MultiEZRenameSuccessCallback made for that bean updates the row when the presenter reports
 * success.
 */
package com.syteno.stencil.activity.addDevice;

import a.does.not.Exists0;

import android.os.Build;
import android.widget.TextView;

import com.ali.fixHelper;
import com.syteno.stencil.adapter.DevConfigSuccessAdapter;
import com.syteno.stencil.bean.DevConfigFacadeBean;

/**
 * One rename listener per activity. It keeps that activity reachable for as long as the listener
 * itself is reachable.
 */
class MultiEZRenameClickListener implements DevConfigSuccessAdapter.OnItemRenameOnClickLisenter {

    MultiEZConifgActivity activity;

    static {
        fixHelper.fixfunc(new int[] { 11191, 11192 });
        // SDK_INT is never <= 0, so this only keeps a reference to Exists0.
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    MultiEZRenameClickListener(MultiEZConifgActivity multiEZConifgActivity) {
        this.activity = multiEZConifgActivity;
    }

    @Override
    public void onRenameClick(TextView nameTextView, DevConfigFacadeBean devConfigBean) {
        // A new callback is made per click and tied to this bean, so overlapping renames each
        // update their own row.
        activity.mPresenter.renameDevice2(devConfigBean.getDevId(), devConfigBean.getName(),
                new MultiEZRenameSuccessCallback(this, devConfigBean));
    }
}
