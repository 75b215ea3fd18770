/*
 * Reports a long press on a shared user's row to DevShareEditAdapter's long-click listener, with
 * the view and the user.
 */
package com.syteno.stencil.adapter;

import a.does.not.Exists0;

import android.os.Build;
import android.view.View;

import com.ali.fixHelper;
import com.tuya.smart.sdk.bean.DevShareUserBean;

/**
 * Long-press handler for one user; returning true from onLongClick consumes the event, so no click
 * follows it.
 */
class DevShareUserLongClickListener implements View.OnLongClickListener {
   DevShareUserBean user;
   DevShareEditAdapter adapter;

   static {
      // binds the native method bodies of this class
      fixHelper.fixfunc(new int[]{17508, 17509});
      if (Build.VERSION.SDK_INT <= 0) {
         Exists0.class.toString();
      }
   }
   
   DevShareUserLongClickListener(DevShareEditAdapter adapter, DevShareUserBean user) {
      this.adapter = adapter;
      this.user = user;
   }

   @Override
   public boolean onLongClick(View view) {
      // With no listener, it returns false, so the press is not consumed and the view's default
      // long-press handling continues.
      if (adapter.mOnItemLongClickListener == null) {
         return false;
      }
      adapter.mOnItemLongClickListener.onItemLongClick(view, user);
      return true;
   }
}
