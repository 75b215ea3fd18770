package com.syteno.stencil.gesturePassword;

import android.text.TextUtils;

import com.syteno.stencil.R;
import com.syteno.stencil.gesturePassword.view.Drawl;

import unnamed.GesturePasswordUtil;
import unnamed.SharedPrefs;
import unnamed.ToastHelper;

/**
 * Receives drawing events from Drawl and keeps the activity so it can update prompt and state.
 */
class GestureCallBackImpl implements Drawl.GestureCallBack {
    GesturePasswordActivity activity;

    /**
     * The pattern just drawn, as cell indices.
     */
    private String inputPassword;

    GestureCallBackImpl(GesturePasswordActivity activity) {
        this.activity = activity;
    }


    public void onGestureStart() {

    }

    public void onPasswordChanged(String pswd) {
    }

    /**
     * Check mode compares the pattern with the stored one; set mode takes it twice; reset mode
     * first checks the old pattern, then takes the new one twice.
     */
    @Override
    public void onGestureFinished(String gesturePassword, int pswLength) {
        if (pswLength == 0 || TextUtils.isEmpty(gesturePassword)) {
            // Lifted without touching a cell.
            return;
        }
        inputPassword = gesturePassword;
        if (GesturePasswordActivity.MODE_CHECK_PASSWORD.equals(activity.mMode)
                || (GesturePasswordActivity.MODE_RESET_PASSWORD.equals(activity.mMode) && !activity.mfirstgetPassword)) {
            handleCheckPassword();
        } else {
            handleSetPassword();
        }
    }

    private void handleCheckPassword() {
        String stored = SharedPrefs.getString("gesture_password");
        // While the lock of too many wrong tries holds (an hour), no pattern unlocks.
        boolean locked = SharedPrefs.getBoolean("gesture_password_try_more_lock", false)
                && GesturePasswordUtil.getTryElapsedMillis() <= 3600000L;
        if (!locked && !TextUtils.isEmpty(stored) && stored.equals(GesturePasswordUtil.encodePassword(inputPassword))) {
            GesturePasswordUtil.clearTryRecord();
            activity.mPwdErrorCount = 0;
            if (GesturePasswordActivity.MODE_RESET_PASSWORD.equals(activity.mMode)) {
                // The old pattern is known: the new one comes next.
                activity.mfirstgetPassword = true;
                activity.resetPassword();
            } else {
                activity.gotoNextActivity();
            }
            return;
        }
        GesturePasswordUtil.recordFailedTry();
        activity.mPwdErrorCount++;
        activity.content.setInputError();
        activity.mHander.sendEmptyMessage(GesturePasswordActivity.CHECK_FAILED);
        if (SharedPrefs.getBoolean("gesture_password_try_more_lock", false)) {
            // Too many wrong tries: only the account can unlock now.
            ToastHelper.showToast(activity, R.string.gesture_too_many_tries);
            activity.forgetPassword();
        }
    }

    private void handleSetPassword() {
        if (!isPasswordValid(inputPassword)) {
            activity.content.setInputError();
            activity.setMInputPasswordTextView(R.string.gesture_too_short);
            return;
        }
        if (TextUtils.isEmpty(activity.mOriginalPassWord)) {
            activity.mOriginalPassWord = inputPassword;
            activity.content.clearScreen();
            activity.setMInputPasswordTextViewF(R.string.gesture_draw_again);
        } else if (activity.mOriginalPassWord.equals(inputPassword)) {
            GesturePasswordUtil.saveGesturePassword(GesturePasswordUtil.encodePassword(inputPassword));
            // A pattern just set is in use.
            SharedPrefs.putBoolean("setting_gesture_password", true);
            GesturePasswordUtil.clearTryRecord();
            ToastHelper.showToast(activity, R.string.gesture_set_success);
            activity.gotoNextActivity();
        } else {
            // The clear that follows also forgets the first drawing, so both are drawn again.
            activity.content.setInputError();
            activity.setMInputPasswordTextView(R.string.gesture_not_match);
        }
    }

    /**
     * A pattern must join at least four cells.
     */
    private boolean isPasswordValid(String password) {
        return password != null && password.length() >= 4;
    }

    public void onGestureCancelled() {
    }


    public void onGestureError() {
    }
}
