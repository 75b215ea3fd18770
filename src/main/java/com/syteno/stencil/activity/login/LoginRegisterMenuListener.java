/*
 * Toolbar menu handler for LoginActivity. It consumes only the register item, opening
 * AccountInputActivity in registration mode. Every other item returns false, so it is reported as
 * not handled and other handling can take it.
 */
package com.syteno.stencil.activity.login;

import a.does.not.Exists0;

import android.os.Build;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.ali.fixHelper;
import com.syteno.stencil.R;

/**
 * Holds a strong reference to the activity it was built with, keeping that activity reachable
 * while this listener exists.
 */
class LoginRegisterMenuListener implements Toolbar.OnMenuItemClickListener {
  LoginActivity activity;

  // Method bodies are provided through the fix helper; the SDK check never holds.
  static {
    fixHelper.fixfunc(new int[]{7605, 7606});
    if (Build.VERSION.SDK_INT <= 0) {
      Exists0.class.toString();
    }
  }

  LoginRegisterMenuListener(LoginActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public boolean onMenuItemClick(MenuItem menuItem) {
    if (menuItem.getItemId() == R.id.action_register) {
      AccountInputActivity.gotoAccountInput(activity, AccountInputActivity.MODE_REGISTER);
      return true;
    }
    return false;
  }
}
