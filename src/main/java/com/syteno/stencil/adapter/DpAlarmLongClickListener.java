/*
 * Forwards a long press on one timer's row to the adapter's timer long-click listener, passing
 * only that timer's id; the adapter and timer are fixed when the listener is built.
 */
package com.syteno.stencil.adapter;

import a.does.not.Exists0;

import android.os.Build;
import android.view.View;

import com.ali.fixHelper;
import com.tuya.smart.sdk.bean.Timer;

/**
 * Long-press handler for one timer; returning true from onLongClick consumes the event, so no
 * click follows it.
 */
class DpAlarmLongClickListener implements View.OnLongClickListener {
   Timer timer;
   DpAlarmAdapter adapter;

   static {
      // binds the native method bodies of this class
      fixHelper.fixfunc(new int[]{4476, 4477});
      if (Build.VERSION.SDK_INT <= 0) {
         Exists0.class.toString();
      }
   }
   
   DpAlarmLongClickListener(DpAlarmAdapter adapter, Timer timer) {
      this.adapter = adapter;
      this.timer = timer;
   }

   @Override
   public boolean onLongClick(View view) {
      DpAlarmAdapter.OnTimerLongClickListener listener = DpAlarmAdapter.timerLongClickListenerOf(adapter);
      // With no listener registered it returns false and leaves the press unconsumed, so a plain
      // click on the row can still follow.
      if (listener == null) {
         return false;
      }
      listener.onTimerLongClick(timer.getTimerId());
      return true;
   }
}
