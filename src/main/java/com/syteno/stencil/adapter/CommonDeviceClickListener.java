/*
 * Shared click handler for CommonDeviceAdapter rows: the clicked view's tag decides whether the
 * adapter's OnDpOperateClickListener hears about a dp operation or about a device.
 */
package com.syteno.stencil.adapter;

import a.does.not.Exists0;

import android.os.Build;
import android.view.View;

import com.ali.fixHelper;
import com.syteno.stencil.bean.DpOperateBean;
import com.tuya.smart.sdk.bean.DeviceBean;

/**
 * Click handler holding its adapter, so the adapter stays reachable while any view keeps this
 * listener.
 */
class CommonDeviceClickListener implements View.OnClickListener {
   CommonDeviceAdapter adapter;

   static {
      // binds the native method bodies of this class
      fixHelper.fixfunc(new int[]{29199, 29200});
      if (Build.VERSION.SDK_INT <= 0) {
         Exists0.class.toString();
      }
   }
   
   CommonDeviceClickListener(CommonDeviceAdapter adapter) {
      this.adapter = adapter;
   }

   /**
    * A dp button or the switch (tagged with its dp) reports the dp; the arrow (tagged with the
    * row's device) reports the device.
    */
   @Override
   public void onClick(View view) {
      // The listener is read from the adapter on every click, so setting or clearing it takes
      // effect at once without rebuilding rows.
      CommonDeviceAdapter.OnDpOperateClickListener listener = adapter.mOnDpOperateClickListener;
      Object tag = view.getTag();
      // A click is dropped if no listener is set or the view is disabled.
      if (listener == null || !view.isEnabled()) {
         return;
      }
      // Any other tag, including null, is ignored, so a view's clicks do nothing unless it was
      // tagged with a DpOperateBean or a DeviceBean when bound.
      if (tag instanceof DpOperateBean) {
         listener.onDpClick((DpOperateBean) tag);
      } else if (tag instanceof DeviceBean) {
         listener.onDeviceClick((DeviceBean) tag);
      }
   }
}
