/*
 * Passes a switch change on one timer's row to the adapter's check-changed listener, together with
 * the timer this instance was built with and the new state.
 */
package com.syteno.stencil.adapter;

import a.does.not.Exists0;

import android.os.Build;
import android.widget.CompoundButton;

import com.ali.fixHelper;
import com.tuya.smart.sdk.bean.Timer;

/**
 * Switch handler for one timer; Android also calls onCheckedChanged when setChecked runs from
 * code, not only on user taps.
 */
class DpAlarmSwitchListener implements CompoundButton.OnCheckedChangeListener {
   
   Timer timer;
   DpAlarmAdapter adapter;

   static {
      // binds the native method bodies of this class
      fixHelper.fixfunc(new int[]{4679, 4680});
      if (Build.VERSION.SDK_INT <= 0) {
         Exists0.class.toString();
      }
   }
   
   DpAlarmSwitchListener(DpAlarmAdapter adapter, Timer timer) {
      this.adapter = adapter;
      this.timer = timer;
   }

   @Override
   public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
      DpAlarmAdapter.OnTimerCheckChangedListener listener = DpAlarmAdapter.timerCheckChangedListenerOf(adapter);
      // Without a registered listener only the report is dropped; the switch itself still keeps
      // its new checked state.
      if (listener != null) {
         listener.onTimerCheckChanged(timer, isChecked);
      }
   }
}
