/*
 * A Runnable that, when run, focuses the user_name view of its LoginActivity and asks the input
 * method manager to show the soft keyboard for it. When the view is missing or the activity is
 * finishing, it does nothing.
 */
package com.syteno.stencil.activity.login;

import a.does.not.Exists0;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.ali.fixHelper;
import com.syteno.stencil.R;

/**
 * Bound to one LoginActivity; the strong reference keeps it alive while this runnable is
 * referenced.
 */
class LoginImeRunnable implements Runnable {
  LoginActivity activity;

  // Method bodies are provided through the fix helper; the SDK check never holds.
  static {
    fixHelper.fixfunc(new int[]{7570, 7571});
    if (Build.VERSION.SDK_INT <= 0) {
      Exists0.class.toString();
    }
  }

  LoginImeRunnable(LoginActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public void run() {
    // Opens the keyboard on the account field once the screen is up.
    View userName = activity.findViewById(R.id.user_name);
    // The isFinishing check keeps a run that arrives after the activity began closing from pulling
    // focus or opening the keyboard.
    if (userName != null && !activity.isFinishing()) {
      userName.requestFocus();
      InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
      if (imm != null) {
        // SHOW_IMPLICIT marks this as a request the user did not make directly, so the system may
        // decline to show the keyboard.
        imm.showSoftInput(userName, InputMethodManager.SHOW_IMPLICIT);
      }
    }
  }
}
