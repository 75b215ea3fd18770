/*
 * Shows the gesture-password guide page with its title and an up arrow, and hands its create
 * action to GesturePasswordUtil, which starts the gesture setup from this activity.
 */
package com.syteno.stencil.activity;

import a.does.not.Exists0;

import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.ali.fixHelper;
import com.syteno.stencil.R;
import com.syteno.stencil.activity.base.BaseActivity;

import unnamed.GesturePasswordUtil;

public class GesturePasswordGuideActivity extends BaseActivity {
    private static final String TAG = "GesturePasswordGuideActivity";

    static {
        fixHelper.fixfunc(new int[]{2749, 2750, 2751, 2752, 2753});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    /**
     * Android creates activities through a public no-argument constructor.
     */
    public GesturePasswordGuideActivity(){}

    @Override
    protected String getPageName() {
        return TAG;
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gesture_password_guide);
        initMenu();
    }

    private void initMenu() {
        setTitle(R.string.gesture_guide_title);
        setDisplayHomeAsUpEnabled();
    }

    /**
     * Public, with a single View parameter: the shape Android needs for a click handler named in a
     * layout's onClick attribute. Nothing here sets a listener for it.
     */
    public void onCreateGesturePw(View view) {
        GesturePasswordUtil.startGestureSetup(this);
    }
}
