/*
 * Runs the gesture-pattern screen in one of three modes taken from the MODE_TYPE extra: check the
 * stored pattern, set a new one by drawing it twice, or reset, which proves the old one first.
 * ContentView hands finished drawings to GestureCallBackImpl, which changes this activity's
 * package-level fields and calls resetPassword, gotoNextActivity or forgetPassword. Tips that
 * should pass queue a delayed CLEAR_SCREEN on mHander. A forgotten pattern is settled by a
 * password dialog or an SMS code, and both routes end in onAccountVerified.
 */
package com.syteno.stencil.gesturePassword;

import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.syteno.stencil.R;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.user.SyteNoUserManager;
import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.android.user.model.LoginWithPhoneModel;
import com.tuya.smart.utils.DialogUtil;
import com.syteno.stencil.activity.base.BaseActivity;
import com.syteno.stencil.gesturePassword.view.ContentView;
import com.syteno.stencil.gesturePassword.view.Drawl;

import unnamed.AccountUtil;
import unnamed.GesturePasswordUtil;
import unnamed.ToastHelper;

/**
 * 手势密码
 */

public class GesturePasswordActivity extends BaseActivity {
    /**
     * Extra key for the mode string; mMode is only compared with equals on the constants, so a
     * missing extra leaves it null without failing.
     */
    public static final String MODE_TYPE = "mode_type";
    /**
     * 设置手势密码
     */
    public final static String MODE_SET_PASSWORD = "2";
    /**
     * 验证 手势密码
     */
    public final static String MODE_CHECK_PASSWORD = "1";
    /**
     * 重置 手势密码
     */
    public final static String MODE_RESET_PASSWORD = "3";

    public static final String ACTIVITY_JUMP = "activity_jump";
    private static final String TAG = "GesturePassword";
    /**
     * The account models here answer through callbacks; their handler messages are not used.
     */
    static final Handler.Callback IGNORE_MESSAGES = msg -> false;
    /**
     * Queued by setMInputPasswordTextView after a delay; the handler then wipes the drawing and
     * any first set-mode drawing.
     */
    static final int CLEAR_SCREEN = 0;
    static final int CLOSE_ACTIVITY = 1001;
    static final int CHECK_FAILED = 1002;
    private TextView mInputPasswordTextView;
    ContentView content;
    /**
     * 记录修改手势密码时是否已经取得原有的密码
     */
    boolean mfirstgetPassword;
    /**
     * First of the two set-mode drawings, held until the second is compared with it; null and
     * empty both mean none yet, as TextUtils.isEmpty treats them alike.
     */
    String mOriginalPassWord;
    /**
     * Counts wrong checks and goes back to 0 on success or verification; the lock itself is read
     * from stored preferences, not from this count.
     */
    int mPwdErrorCount = 0;
    private FrameLayout body_layout;
    /**
     * 判断是否设置过手势密码
     */
    private boolean isSetGesturePassword;
    private View forgetPasswordView;
    Handler mHander;

    String mMode;

    Drawl.GestureCallBack mGestureCallBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gesture_password_layout);

        mMode = getIntent().getStringExtra(MODE_TYPE);

        mHander = new GesturePasswordHandler(this);

        mInputPasswordTextView = (TextView) findViewById(R.id.tv_gesture_tip);
        body_layout = (FrameLayout) findViewById(R.id.body_layout);
        forgetPasswordView = findViewById(R.id.tv_forget_gesture);
        // ContentView is built in code (it takes the gesture callback); it goes into body_layout.
        content = new ContentView(this, null);
        content.setId(R.id.contentView);

        setMInputPasswordTextViewF(MODE_CHECK_PASSWORD.equals(mMode) ? R.string.gesture_input_password : R.string.gesture_reset_new_password);
        // Must follow the view lookups: startSetGesturePassword hides forgetPasswordView, which is
        // still null before its findViewById.
        if (MODE_SET_PASSWORD.equals(mMode)) {
            startSetGesturePassword();
        }
        switchMode();

        content.setParentView(body_layout);//初始化

        GestureCallBackImpl gestureCallBack = new GestureCallBackImpl(this);
        this.mGestureCallBack = gestureCallBack;
        content.setDrawlCallBack(gestureCallBack);

        findViewById(R.id.tv_forget_gesture).setOnClickListener(new GesturePasswordClickListener(this));
        findViewById(R.id.tv_reset_password).setOnClickListener(new GesturePasswordClickListener(this));
    }

    private void setHeaderPic() {
    }

    void switchMode() {
        if (MODE_SET_PASSWORD.equals(mMode)) {
            setMInputPasswordTextViewF(R.string.gesture_set_password);
        } else if (MODE_RESET_PASSWORD.equals(mMode)) {
            setMInputPasswordTextViewF(R.string.gesture_reset_old_password);
        } else {
            setMInputPasswordTextViewF(R.string.gesture_input_password);
        }
    }

    private void startSetGesturePassword() {
        // Nothing is set yet, so there is nothing to forget.
        mOriginalPassWord = "";
        isSetGesturePassword = GesturePasswordUtil.isGestureSet();
        forgetPasswordView.setVisibility(View.GONE);
    }

    /**
     * Starts the drawing over: what was drawn so far is dropped.
     */
    void resetPassword() {
        // Drops a clear still queued from an earlier error, so it cannot wipe a drawing begun
        // after this restart.
        mHander.removeMessages(CLEAR_SCREEN);
        mOriginalPassWord = "";
        content.clearScreen();
        // Example: in reset mode once the old pattern is proved, the tip asks for the new one;
        // before that, switchMode asks for the old one again.
        if (MODE_RESET_PASSWORD.equals(mMode) && mfirstgetPassword) {
            setMInputPasswordTextViewF(R.string.gesture_reset_new_password);
        } else {
            switchMode();
        }
    }

    /**
     * The user forgot the pattern: the account proves who they are, by its password, or, in an
     * app whose login is by phone and SMS code (theme login_flow 0), by a code sent to the phone.
     */
    void forgetPassword() {
        User user = SyteNoUserManager.getInstance().getUser();
        if (user == null) {
            return;
        }
        TypedArray typedArray = obtainStyledAttributes(new int[]{R.attr.login_flow});
        // The default 1 applies when the theme leaves login_flow unset, so only an explicit 0
        // picks the SMS route; the array is recycled right after the read.
        boolean loginBySms = typedArray.getInt(0, 1) == 0;
        typedArray.recycle();
        if (loginBySms && !TextUtils.isEmpty(user.getMobile())) {
            String mobile = AccountUtil.formatMobile(user.getMobile());
            // The handler ignores its messages; the answer to the code request comes through
            // ValidateCallback, which keeps the formatted mobile and the phone code for the later
            // check.
            new LoginWithPhoneModel(this, new SafeHandler(IGNORE_MESSAGES)).getValidateCode(user.getPhoneCode(), mobile,
                    new ValidateCallback(this, mobile, null, user.getPhoneCode()));
        } else {
            DialogUtil.a(this, getString(R.string.gesture_forget_input_password), null, true, new ResetDialogListener(this));
        }
    }

    /**
     * The account was proven after a forgotten pattern: the pattern is cleared. A check lets the
     * user in; a change goes on to the new pattern.
     */
    void onAccountVerified() {
        // In check mode the user then goes in with no stored pattern to check; in reset mode,
        // mfirstgetPassword set to true sends the next drawings straight to setting the new
        // pattern.
        GesturePasswordUtil.clearGesturePassword();
        GesturePasswordUtil.clearTryRecord();
        mPwdErrorCount = 0;
        ToastHelper.showToast(this, R.string.gesture_cleared);
        if (MODE_RESET_PASSWORD.equals(mMode)) {
            mfirstgetPassword = true;
            resetPassword();
        } else {
            gotoNextActivity();
        }
    }

    /**
     * The lock can't be closed with back: the app goes to the background instead.
     */
    @Override
    public void onBackPressed() {
        // Set and reset modes close normally, and the caller gets no RESULT_OK, since the shown
        // code calls setResult only in gotoNextActivity.
        if (MODE_CHECK_PASSWORD.equals(mMode)) {
            moveTaskToBack(true);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected String getPageName() {
        return TAG;
    }

    void setMInputPasswordTextViewF(int id) {
        mInputPasswordTextView.setText(id);
    }

    private void setMInputPasswordTextViewF(String str) {
        mInputPasswordTextView.setText(str);
    }

    private void setMInputPasswordTextView(String text, int duration) {
        mInputPasswordTextView.setText(text);
        mHander.removeMessages(CLEAR_SCREEN);
        mHander.sendEmptyMessageDelayed(CLEAR_SCREEN, duration);

    }

    private void setMInputPasswordTextView(int id, int duration) {
        mInputPasswordTextView.setText(id);
        mHander.removeMessages(CLEAR_SCREEN);
        mHander.sendEmptyMessageDelayed(CLEAR_SCREEN, duration);

    }

    /**
     * Shows a passing tip and queues CLEAR_SCREEN 1000 ms later, dropping any earlier one;
     * example: two errors 600 ms apart clear 1000 ms after the second.
     */
    void setMInputPasswordTextView(int id) {
        mInputPasswordTextView.setText(id);
        mHander.removeMessages(CLEAR_SCREEN);
        mHander.sendEmptyMessageDelayed(CLEAR_SCREEN, 1000);
    }

    /**
     * Reports success with RESULT_OK and an empty intent, then closes, after a check, a set, or a
     * verified account alike.
     */
    void gotoNextActivity() {

        Intent intent = new Intent();
        setResult(RESULT_OK, intent);
        finish();

    }


}
