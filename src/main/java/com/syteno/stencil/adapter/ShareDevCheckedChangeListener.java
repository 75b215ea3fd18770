/*
 * Relays a switch change on one shared-device row to the adapter's mListener, passing the switch,
 * the row's facade bean and the new checked state.
 */
package com.syteno.stencil.adapter;

import a.does.not.Exists0;

import android.os.Build;
import android.widget.CompoundButton;

import com.ali.fixHelper;
import com.syteno.stencil.bean.share.ShareDevsFacadeBean;

class ShareDevCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    ShareDevsFacadeBean bean;
    ShareDevsAdapter adapter;

    static {
        fixHelper.fixfunc(new int[]{4174, 4175});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    /**
     * Check-change handler for one row's switch, holding that row's facade bean and its adapter.
     */
    ShareDevCheckedChangeListener(ShareDevsAdapter paramShareDevsAdapter, ShareDevsFacadeBean paramShareDevsFacadeBean) {
        this.adapter = paramShareDevsAdapter;
        this.bean = paramShareDevsFacadeBean;
    }

    /**
     * Called when the user toggles the row's switch (the adapter binds rows without an event).
     */
    @Override
    public void onCheckedChanged(CompoundButton paramCompoundButton, boolean paramBoolean) {
        // mListener is read directly on each change, so it may be set or replaced after rows are
        // bound. While it is null the change stays purely visual and nothing is reported.
        if (adapter.mListener != null) {
            adapter.mListener.onDevCheckChanged(paramCompoundButton, bean, paramBoolean);
        }
    }
}
