/*
 * Reports a tap on a shared user's row to DevShareEditAdapter's item click listener, with the
 * clicked view and the user.
 */
package com.syteno.stencil.adapter;

import a.does.not.Exists0;

import android.os.Build;
import android.view.View;

import com.ali.fixHelper;
import com.tuya.smart.sdk.bean.DevShareUserBean;

/**
 * Tap handler fixed to one user at construction, so a row rebound to another user needs a new
 * listener.
 */
class DevShareUserClickListener implements View.OnClickListener {
  DevShareUserBean user;
   DevShareEditAdapter adapter;

   static {
      // binds the native method bodies of this class
      fixHelper.fixfunc(new int[]{17473, 17474});
      if (Build.VERSION.SDK_INT <= 0) {
         Exists0.class.toString();
      }
   }
   
   DevShareUserClickListener(DevShareEditAdapter adapter, DevShareUserBean user) {
      this.adapter = adapter;
      this.user = user;
   }

   @Override
   public void onClick(View view) {
      // The field is read at click time, so a listener set after binding still receives the tap;
      // if none is set, the tap is dropped.
      if (adapter.mOnItemClickListener != null) {
         adapter.mOnItemClickListener.onItemClick(view, user);
      }
   }
}
