/*
 * Turns a tap on a device menu row into a panel action: the row position is mapped to an item id
 * through the stored ActionSheetAdapter, and that id goes to queryStatus, with null as the second
 * argument, on what TYRCTPanelManager.panelOf returns for the manager.
 */
package com.syteno.stencil.model.reactnative.manager;

import a.does.not.Exists0;

import android.os.Build;
import android.view.View;
import android.widget.AdapterView;

import com.ali.fixHelper;
import com.syteno.stencil.adapter.ActionSheetAdapter;

/**
 * Inner item listener from showDeviceMenu. It holds the adapter built from PanelMenus.getMenuBeans
 * for the native onItemClick.
 */
class PanelMenuItemClickListener implements AdapterView.OnItemClickListener {
    TYRCTPanelManager this$0;
    ActionSheetAdapter val$adapter;

    // Registers the native implementations of this class's methods
    static {
        fixHelper.fixfunc(new int[]{12714, 12715});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    PanelMenuItemClickListener(TYRCTPanelManager manager, ActionSheetAdapter adapter) {
        this.this$0 = manager;
        this.val$adapter = adapter;
    }

    /**
     * The chosen entry's menu id is run by the panel's presenter (rename, remove, ...).
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter's id, not the position, names the entry; the long is narrowed to int.
        int menuId = (int) val$adapter.getItemId(position);
        TYRCTPanelManager.panelOf(this$0).queryStatus(menuId, null);
    }
}
