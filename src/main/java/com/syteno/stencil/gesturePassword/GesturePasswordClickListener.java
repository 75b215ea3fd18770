package com.syteno.stencil.gesturePassword;

import android.view.View;

/**
 * Attached to both the forget and reset links, each with its own instance.
 */
class GesturePasswordClickListener implements View.OnClickListener {
    GesturePasswordActivity activity;

    GesturePasswordClickListener(GesturePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
    }
}
