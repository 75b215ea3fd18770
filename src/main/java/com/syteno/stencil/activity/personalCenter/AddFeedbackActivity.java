/*
 * Screen where the user writes a feedback message and sends it through an AddFeedbackPresenter,
 * which reads the trimmed text via getFeedbackMessage. The toolbar's submit item, handled by
 * AddFeedbackMenuItemListener, starts the send. AddFeedbackTextWatcher updates the length counter
 * under the field on each edit, using the limit from the same presenter. Both listener classes
 * reach the private presenter and counter through the static accessors presenterOf and inputTipOf.
 * initView must run before initPresenter, which writes to the counter and attaches the watcher to
 * the field.
 */
package com.syteno.stencil.activity.personalCenter;

import a.does.not.Exists0;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.ali.fixHelper;
import com.syteno.stencil.R;
import com.syteno.stencil.activity.base.BaseActivity;
import com.syteno.stencil.model.persionalCenter.IAddFeedbackView;

import unnamed.AddFeedbackPresenter;

/**
 * 意见反馈：反馈聊天界面
 */
public class AddFeedbackActivity extends BaseActivity implements IAddFeedbackView {

    private static final String TAG = "FeedbackActivity";

    public static final String EXTRA_FROM = "extra_from";

    //布局模块
    public EditText mMessageET;

    private TextView mTvInputTip;

    //presenter关于数据处理后的发送请求模块
    private AddFeedbackPresenter mAddFeedbackPresenter;

    static {
        fixHelper.fixfunc(new int[]{9188, 9189, 9190, 9191, 9192, 9193, 9194, 9195, 9196});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    // accessors used by the listener classes of this activity
    static AddFeedbackPresenter presenterOf(AddFeedbackActivity activity) {
        // These accessors are package-private so the listener classes in this package can read the
        // private fields. They return null until initView and initPresenter have run.
        return activity.mAddFeedbackPresenter;
    }

    static TextView inputTipOf(AddFeedbackActivity activity) {
        return activity.mTvInputTip;
    }

    @Override
    protected  void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_feedback);
        initMenu();
        initView();
        initPresenter();
    }

    private void initMenu() {
        setTitle(R.string.feedback_title);
        // Not the action bar, which would take over the toolbar's menu.
        setDisplayHomeAsUpEnabled(v -> onBackPressed());
        // Toolbar item clicks go to AddFeedbackMenuItemListener, which only consumes the submit
        // item.
        setMenu(R.menu.menu_add_feedback, new AddFeedbackMenuItemListener(this));
    }

    private void initView() {
        mMessageET = (EditText) findViewById(R.id.et_feedback);
        mTvInputTip = (TextView) findViewById(R.id.tv_input_tip);
    }

    /**
     * The counter under the text shows how much of the limit is used.
     */
    private void initPresenter() {
        mAddFeedbackPresenter = new AddFeedbackPresenter(this, this);
        // The watcher only fires on changes, so the counter is seeded here with zero characters
        // against the presenter's limit before any typing.
        mTvInputTip.setText(getString(R.string.feedback_input_count, 0, mAddFeedbackPresenter.getFeedbackLimit()));
        mMessageET.addTextChangedListener(new AddFeedbackTextWatcher(this));
    }

    @Override
    protected  String getPageName() {
        return TAG;
    }

    @Override
    protected  void onDestroy() {
        super.onDestroy();
        // The presenter is released after the base class teardown.
        mAddFeedbackPresenter.onDestroy();
    }


    @Override
    public  String getFeedbackMessage() {
        // The text is trimmed, so a message of only spaces reads as an empty string.
        return mMessageET.getText().toString().trim();
    }

    /**
     * Overridden, so every close of this screen passes through this method, whoever calls it.
     * The keyboard goes with the screen.
     */
    @Override
    public  void finish() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // getSystemService may return null, and mMessageET is null if finish runs before initView,
        // so the keyboard step is skipped in either case.
        if (imm != null && mMessageET != null) {
            imm.hideSoftInputFromWindow(mMessageET.getWindowToken(), 0);
        }
        super.finish();
    }
}
