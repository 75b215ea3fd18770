package com.syteno.stencil.adapter;

import a.does.not.Exists0;

import android.os.Build;
import android.view.View;

import com.ali.fixHelper;

/**
 * Click handler holding its adapter, so the adapter stays reachable while any view keeps this
 * listener.
 */
class CommonDeviceAdapter$1 implements View.OnClickListener {
   CommonDeviceAdapter adapter;

   static {
      // binds the native method bodies of this class
      fixHelper.fixfunc(new int[]{29199, 29200});
      if (Build.VERSION.SDK_INT <= 0) {
         Exists0.class.toString();
      }
   }
   
   CommonDeviceAdapter$1(CommonDeviceAdapter adapter) {
      this.adapter = adapter;
   }

   @Override
   public native void onClick(View view);
}
