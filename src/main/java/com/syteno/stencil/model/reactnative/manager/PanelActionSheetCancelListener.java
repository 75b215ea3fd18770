/*
 * Closes an action sheet when its cancel view is tapped: the constructor keeps the manager and the
 * sheet's dialog, and onClick only dismisses that dialog, so nothing is reported back to the
 * manager or to JS.
 */
package com.syteno.stencil.model.reactnative.manager;

import a.does.not.Exists0;

import android.app.Dialog;
import android.os.Build;
import android.view.View;

import com.ali.fixHelper;

/**
 * Cancel listener for showDeviceMenu. It holds that sheet's dialog for the native onClick.
 */
class PanelActionSheetCancelListener implements View.OnClickListener {
    TYRCTPanelManager this$0;
    Dialog val$dialog;

    // Registers the native implementations of this class's methods
    static {
        fixHelper.fixfunc(new int[]{18201, 18202});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    PanelActionSheetCancelListener(TYRCTPanelManager manager, Dialog dialog) {
        this.this$0 = manager;
        this.val$dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        val$dialog.dismiss();
    }
}
