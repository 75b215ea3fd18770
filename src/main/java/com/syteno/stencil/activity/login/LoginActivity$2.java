package com.syteno.stencil.activity.login;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;

/**
 * Bound to one LoginActivity; the strong reference keeps it alive while this runnable is
 * referenced.
 */
class LoginActivity$2 implements Runnable {
  LoginActivity activity;

  // Method bodies are provided through the fix helper; the SDK check never holds.
  static {
    fixHelper.fixfunc(new int[]{7570, 7571});
    if (Build.VERSION.SDK_INT <= 0) {
      Exists0.class.toString();
    }
  }

  LoginActivity$2(LoginActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public native void run();
}
