package com.syteno.stencil.activity.personalCenter;

import a.does.not.Exists0;

import android.os.Build;
import android.os.Bundle;

import com.ali.fixHelper;
import com.syteno.stencil.activity.base.BaseActivity;

public class ENVActivity extends BaseActivity{
    private static final String TAG = "ENVActivity";
    private String env;
    private String str;

    static {
        // Runs once, at class initialization, before onCreate or any other method here.
        fixHelper.fixfunc(new int[]{14874, 14875, 14876});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    @Override
    protected  native String getPageName();

    @Override
    protected  native void onCreate(Bundle savedInstanceState) ;
}
