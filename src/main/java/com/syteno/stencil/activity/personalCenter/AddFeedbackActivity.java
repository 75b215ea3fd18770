package com.syteno.stencil.activity.personalCenter;

import a.does.not.Exists0;

import android.os.Build;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.ali.fixHelper;
import com.syteno.stencil.activity.base.BaseActivity;
import com.syteno.stencil.model.persionalCenter.IAddFeedbackView;

import unnamed.AddFeedbackPresenter;

/**
 * 意见反馈：反馈聊天界面
 */
public class AddFeedbackActivity extends BaseActivity implements IAddFeedbackView {

    private static final String TAG = "FeedbackActivity";

    /**
     * Public key string. Whoever sets it and this screen must use the same value, so changing it
     * breaks existing senders.
     */
    public static final String EXTRA_FROM = "extra_from";

    //布局模块
    public EditText mMessageET;

    private TextView mTvInputTip;

    //presenter关于数据处理后的发送请求模块
    private AddFeedbackPresenter mAddFeedbackPresenter;

    static {
        // Runs once, at class initialization, before any method of this class is called.
        fixHelper.fixfunc(new int[]{9188, 9189, 9190, 9191, 9192, 9193, 9194, 9195, 9196});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    @Override
    protected  native void onCreate(Bundle savedInstanceState) ;

    private native void initMenu();

    private native void initView() ;

    private native void initPresenter() ;

    @Override
    protected  native String getPageName();

    @Override
    protected  native void onDestroy();


    @Override
    public  native String getFeedbackMessage();

    /**
     * Overridden, so every close of this screen passes through this method, whoever calls it.
     */
    @Override
    public  native void finish();
}
