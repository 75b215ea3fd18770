/*
 * Wraps an item listener so that choosing a sheet entry both closes the sheet and forwards the
 * click. The constructor captures the manager, the inner listener and the dialog; onItemClick
 * passes parent, view, position and id through unchanged, so the inner listener sees exactly what
 * it would see without the wrapper.
 */
package com.syteno.stencil.model.reactnative.manager;

import a.does.not.Exists0;

import android.app.Dialog;
import android.os.Build;
import android.view.View;
import android.widget.AdapterView;

import com.ali.fixHelper;

/**
 * Item listener for the action sheet list. It holds the $9 listener and the dialog that
 * showDeviceMenu built, for the native onItemClick.
 */
class PanelActionSheetItemClickListener implements AdapterView.OnItemClickListener {
    TYRCTPanelManager this$0;
    /**
     * Called on every pick without a null check, so it must be set when the sheet is built.
     */
    AdapterView.OnItemClickListener val$onItemClickListener;
    Dialog val$dialog;

    // Registers the native implementations of this class's methods
    static {
        fixHelper.fixfunc(new int[]{18291, 18292});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    PanelActionSheetItemClickListener(TYRCTPanelManager manager, AdapterView.OnItemClickListener onItemClickListener, Dialog dialog) {
        this.this$0 = manager;
        this.val$onItemClickListener = onItemClickListener;
        this.val$dialog = dialog;
    }

    /**
     * The sheet closes first, then the entry runs (it may open a dialog of its own).
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        val$dialog.dismiss();
        val$onItemClickListener.onItemClick(parent, view, position, id);
    }
}
