/*
 * Carries out the activity's deferred screen steps on the handler's thread: clearing the drawing
 * together with the first set-mode drawing, showing the wrong-pattern tip, and finishing.
 */
package com.syteno.stencil.gesturePassword;

import android.os.Handler;
import android.os.Message;

import com.syteno.stencil.R;

class GesturePasswordHandler extends Handler {

    GesturePasswordHandler(GesturePasswordActivity activity) {
        this.activity = activity;
    }

    GesturePasswordActivity activity;

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        switch (msg.what) {
            case GesturePasswordActivity.CLEAR_SCREEN:
                activity.content.clearScreen();
                // Emptying the first drawing here means that after a mismatched second drawing,
                // set mode starts again from its first step.
                activity.mOriginalPassWord = "";
                break;

            case GesturePasswordActivity.CLOSE_ACTIVITY:
                activity.finish();
                break;
            case GesturePasswordActivity.CHECK_FAILED:
                activity.setMInputPasswordTextView(R.string.gesture_error_tip4);
                break;

            default:
                break;
        }

    }
}
