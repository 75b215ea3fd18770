package com.syteno.stencil.activity.login;

import a.does.not.Exists0;

import android.os.Build;
import android.view.View;

import com.ali.fixHelper;

/**
 * Tied to the single LoginActivity passed in, which it keeps reachable for as long as this
 * listener exists.
 */
class LoginActivity$3 implements View.OnClickListener {
  LoginActivity activity;

  // Method bodies are provided through the fix helper; the SDK check never holds.
  static {
    fixHelper.fixfunc(new int[]{7779, 7780});
    if (Build.VERSION.SDK_INT <= 0) {
      Exists0.class.toString();
    }
  }

  LoginActivity$3(LoginActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public native void onClick(View view);
}
