package com.syteno.stencil.gesturePassword;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.syteno.stencil.R;
import com.syteno.stencil.activity.base.BaseActivity;
import com.syteno.stencil.gesturePassword.view.ContentView;
import com.syteno.stencil.gesturePassword.view.Drawl;

/**
 * 手势密码
 */

public class GesturePasswordActivity extends BaseActivity {
    /**
     * Intent extra key whose value should be one of the MODE_* strings below.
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
     * Message codes for GesturePasswordHandler. CLEAR_SCREEN also wipes the drawing and
     * mOriginalPassWord.
     */
    static final int CLEAR_SCREEN = 0;
    static final int CLOSE_ACTIVITY = 1001;
    static final int CHECK_FAILED = 1002;
    private TextView mInputPasswordTextView;
    ContentView content;
    /**
     * 记录修改手势密码时是否已经取得原有的密码
     */
    private boolean mfirstgetPassword;
    String mOriginalPassWord;
    private int mPwdErrorCount = 0;
    private FrameLayout body_layout;
    /**
     * 判断是否设置过手势密码
     */
    private boolean isSetGesturePassword;
    private View forgetPasswordView;
    private Handler mHander;

    private String mMode;

    Drawl.GestureCallBack mGestureCallBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gesture_password_layout);

        // Null when the extra is absent. The checks below compare constant-first, so a null mode
        // never throws.
        mMode = getIntent().getStringExtra(MODE_TYPE);

        mHander = new GesturePasswordHandler(this);

        content = (ContentView) findViewById(R.id.contentView);

        // Only check mode gets the input prompt here. Set mode, reset mode and a missing extra all
        // get the new-password prompt.
        setMInputPasswordTextViewF(MODE_CHECK_PASSWORD.equals(mMode) ? R.string.gesture_input_password : R.string.gesture_reset_new_password);
        if (MODE_SET_PASSWORD.equals(mMode)) {
            startSetGesturePassword();
        }

        content.setParentView(body_layout);//初始化

        GestureCallBackImpl gestureCallBack = new GestureCallBackImpl(this);
        this.mGestureCallBack = gestureCallBack;
        content.setDrawlCallBack(gestureCallBack);

        findViewById(R.id.tv_forget_gesture).setOnClickListener(new GesturePasswordClickListener(this));
        findViewById(R.id.tv_reset_password).setOnClickListener(new GesturePasswordClickListener(this));
    }

    private void setHeaderPic() {
    }

    /**
     * Any mode other than set or reset, including null, falls back to the input prompt.
     */
    private void switchMode() {
        if (MODE_SET_PASSWORD.equals(mMode)) {
            setMInputPasswordTextViewF(R.string.gesture_set_password);
        } else if (MODE_RESET_PASSWORD.equals(mMode)) {
            setMInputPasswordTextViewF(R.string.gesture_reset_old_password);
        } else {
            setMInputPasswordTextViewF(R.string.gesture_input_password);
        }
    }

    private void startSetGesturePassword() {
    }

    private void resetPassword() {
    }

    private void forgetPassword() {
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
        return null;
    }

    private void setMInputPasswordTextViewF(int id) {
        mInputPasswordTextView.setText(id);
    }

    private void setMInputPasswordTextViewF(String str) {
        mInputPasswordTextView.setText(str);
    }

    /**
     * Removing the pending CLEAR_SCREEN first restarts the timer, so only the latest duration
     * counts. For example, two calls 500 ms apart with 1000 ms clear the screen 1500 ms after the
     * first.
     */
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
     * Package-private so the handler can call it. The screen is cleared a fixed 1000 ms later.
     */
    void setMInputPasswordTextView(int id) {
        mInputPasswordTextView.setText(id);
        mHander.removeMessages(CLEAR_SCREEN);
        mHander.sendEmptyMessageDelayed(CLEAR_SCREEN, 1000);
    }

    /**
     * Hands RESULT_OK with an empty intent back to the caller, then closes.
     */
    private void gotoNextActivity() {

        Intent intent = new Intent();
        setResult(RESULT_OK, intent);
        finish();

    }


}
