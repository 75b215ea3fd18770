/*
 * Passes a rename request for a configured device to DevConfigSuccessAdapter's rename listener,
 * with the row's deviceName view and the bean the row was bound with.
 */
package com.syteno.stencil.adapter;

import a.does.not.Exists0;

import android.os.Build;
import android.view.View;

import com.ali.fixHelper;
import com.syteno.stencil.bean.DevConfigFacadeBean;

/**
 * Rename click handler; holder and bean are fixed at construction, so it acts on the bean of the
 * bind that created it.
 */
class DevConfigRenameClickListener implements View.OnClickListener {
   DevConfigSuccessAdapter.DevConfigSuccessViewHolder holder;
   DevConfigFacadeBean bean;
   DevConfigSuccessAdapter adapter;

   static {
      // binds the native method bodies of this class
      fixHelper.fixfunc(new int[]{20682, 20683});
      if (Build.VERSION.SDK_INT <= 0) {
         Exists0.class.toString();
      }
   }
   
   DevConfigRenameClickListener(DevConfigSuccessAdapter adapter, DevConfigSuccessAdapter.DevConfigSuccessViewHolder holder, DevConfigFacadeBean bean) {
      this.adapter = adapter;
      this.holder = holder;
      this.bean = bean;
   }

   @Override
   public void onClick(View view) {
      // The listener is fetched through the adapter's static accessor at click time; if none is
      // set, the click is dropped.
      DevConfigSuccessAdapter.OnItemRenameOnClickLisenter listener = DevConfigSuccessAdapter.renameClickListenerOf(adapter);
      if (listener != null) {
         // holder.deviceName is read at click time, while bean was fixed at construction. If the
         // holder is rebound without a new listener, the view belongs to the new item but the bean
         // is still the old one.
         listener.onRenameClick(holder.deviceName, bean);
      }
   }
}
