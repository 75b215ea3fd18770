package com.syteno.stencil.activity.personalCenter;

import a.does.not.Exists0;

import android.os.Build;
import android.view.View;

import com.ali.fixHelper;
import com.tuya.smart.android.mvp.bean.Result;
import com.syteno.stencil.activity.login.LoginWithPhoneActivity;

import unnamed.LoginWithPhonePresenter;

/**
 * Reuses the phone login screen. Only the hooks overridden below differ from it.
 */
public class BindCellphoneActivity extends LoginWithPhoneActivity {
    static {
        fixHelper.fixfunc(new int[]{24490, 24491, 24492, 24493, 24494, 24495});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    @Override
    protected  native void initView() ;

    @Override
    protected  native void initTitle();

    @Override
    protected  native LoginWithPhonePresenter getPresenter();

    /**
     * Public void with one View argument, the form a layout onClick attribute binds to. Renaming
     * it would break such a binding.
     */
    @Override
    public  native void login(View view) ;

    @Override
    public  native void modelResult(int resultType, Result result) ;
}
