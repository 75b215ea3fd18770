/*
 * Shared click handler for LoginActivity's social login buttons. It reads the login type from the
 * clicked view's tag, records it on the activity, and starts SocialActivity for a result under
 * LoginActivity.REQUEST_SOCIAL_CODE, so the outcome comes back to LoginActivity's result handling.
 */
package com.syteno.stencil.activity.login;

import a.does.not.Exists0;

import android.content.Intent;
import android.os.Build;
import android.view.View;

import com.ali.fixHelper;
import com.syteno.activity.SocialActivity;
import com.syteno.stencil.R;

/**
 * Tied to the single LoginActivity passed in, which it keeps reachable for as long as this
 * listener exists.
 */
class LoginSocialClickListener implements View.OnClickListener {
  LoginActivity activity;

  // Method bodies are provided through the fix helper; the SDK check never holds.
  static {
    fixHelper.fixfunc(new int[]{7779, 7780});
    if (Build.VERSION.SDK_INT <= 0) {
      Exists0.class.toString();
    }
  }

  LoginSocialClickListener(LoginActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View view) {
    // A social login button: its tag carries the login type.
    activity.loginType = (Integer) view.getTag(R.id.social_login_type);
    Intent intent = new Intent(activity, SocialActivity.class);
    // The same value is kept on the activity and sent as the extra, so both sides see one login
    // type.
    intent.putExtra(SocialActivity.EXTRA_LOGIN_TYPE, activity.loginType);
    activity.startActivityForResult(intent, LoginActivity.REQUEST_SOCIAL_CODE);
  }
}
