/*
 * Opens the tip screen for a tapped row of the DeviceTypeActivity list. The row's item is read
 * from the activity's adapter by position and passed on as a DeviceTypeBeanWrapper.
 */
package com.syteno.stencil.activity.addDevice;

import a.does.not.Exists0;

import android.os.Build;
import android.view.View;
import android.widget.AdapterView;

import com.ali.fixHelper;
import com.syteno.stencil.bean.DeviceTypeBeanWrapper;

/**
 * Item click listener bound to one activity. Its strong reference keeps that activity reachable
 * for as long as the listener is.
 */
class DeviceTypeItemClickListener implements AdapterView.OnItemClickListener {

    DeviceTypeActivity activity;

    static {
        fixHelper.fixfunc(new int[] { 18299, 18300 });
        // SDK_INT is never <= 0, so this only keeps a reference to Exists0.
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    DeviceTypeItemClickListener(DeviceTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The cast holds only while the adapter's items are DeviceTypeBeanWrapper; any other item
        // type throws ClassCastException here.
        DeviceTypeBeanWrapper wrapper = (DeviceTypeBeanWrapper) DeviceTypeActivity.adapterOf(activity).getItem(position);
        // A row with no wrapper or no type bean is ignored, and the tap does nothing.
        if (wrapper != null && wrapper.getTypeBean() != null) {
            activity.gotoTipActivity(wrapper);
        }
    }
}
