/*
 * Routes the screen's two text links to the activity: the forget link starts account verification,
 * and the reset link starts the drawing over.
 */
package com.syteno.stencil.gesturePassword;

import android.view.View;

import com.syteno.stencil.R;

class GesturePasswordClickListener implements View.OnClickListener {
    GesturePasswordActivity activity;

    GesturePasswordClickListener(GesturePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_forget_gesture) {
            activity.forgetPassword();
        } else if (v.getId() == R.id.tv_reset_password) {
            activity.resetPassword();
        }
    }
}
