package com.syteno.stencil.activity.personalCenter;

import a.does.not.Exists0;

import android.os.Build;
import android.os.Bundle;

import com.ali.fixHelper;
import com.syteno.stencil.activity.base.BaseActivity;

public class BindCellphoneSuccActivity extends BaseActivity{

    static {
        // Runs once, at class initialization, before any method here is called.
        fixHelper.fixfunc(new int[]{11712, 11713, 11714, 11715, 11716, 11717});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    @Override
    protected  native String getPageName();

    @Override
    protected  native void onCreate(Bundle savedInstanceState) ;


    private native String getProvidePhoneNumber(String phone);
    private native String providePhoneNumber(String phone, int length);

    /**
     * Overrides the back key, so the default close on back applies only if this calls super.
     */
    @Override
    public  native void onBackPressed() ;
}
