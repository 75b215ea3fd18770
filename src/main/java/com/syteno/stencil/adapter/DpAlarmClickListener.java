/*
 * Passes the Timer this listener was built with to DpAlarmAdapter's timer click listener when its
 * view is tapped.
 */
package com.syteno.stencil.adapter;

import a.does.not.Exists0;

import android.os.Build;
import android.view.View;

import com.ali.fixHelper;
import com.tuya.smart.sdk.bean.Timer;

/**
 * Tap handler holding the Timer it was created with, not the row's current position.
 */
class DpAlarmClickListener implements View.OnClickListener {
   Timer timer;
   DpAlarmAdapter adapter;

   static {
      // binds the native method bodies of this class
      fixHelper.fixfunc(new int[]{4557, 4558});
      if (Build.VERSION.SDK_INT <= 0) {
         Exists0.class.toString();
      }
   }
   
   DpAlarmClickListener(DpAlarmAdapter adapter, Timer timer) {
      this.adapter = adapter;
      this.timer = timer;
   }

   @Override
   public void onClick(View view) {
      // The listener is fetched through the adapter's static accessor on each tap, so a listener
      // changed after binding is used; if none is set, nothing happens.
      DpAlarmAdapter.OnTimerClickListener listener = DpAlarmAdapter.timerClickListenerOf(adapter);
      if (listener != null) {
         listener.onTimerClick(timer);
      }
   }
}
