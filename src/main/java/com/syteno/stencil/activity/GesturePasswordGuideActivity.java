package com.syteno.stencil.activity;

import a.does.not.Exists0;

import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.ali.fixHelper;
import com.syteno.stencil.activity.base.BaseActivity;

public class GesturePasswordGuideActivity extends BaseActivity {

    static {
        fixHelper.fixfunc(new int[]{2749, 2750, 2751, 2752, 2753});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    /**
     * Activities are created by the framework through a public no-argument constructor.
     */
    public GesturePasswordGuideActivity(){}

    @Override
    protected native String getPageName();



    @Override
    protected native void onCreate(Bundle savedInstanceState);

    private native void initMenu();

    /**
     * Public with one View parameter, the shape an XML onClick handler needs.
     */
    public native void onCreateGesturePw(View view);
}
