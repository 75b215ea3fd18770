package com.syteno.stencil.activity;

import a.does.not.Exists0;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;

import com.ali.fixHelper;
import com.syteno.stencil.activity.base.BaseActivity;
import com.syteno.stencil.sqlite.model.UpdateDOWrapper;

import unnamed.ActivityPermissionHelper;

public class SplashActivity extends BaseActivity implements Handler.Callback {


    private static final String TAG = "SplashActivity";

    static {
        fixHelper.fixfunc(new int[]{11342, 11343, 11344, 11345, 11346, 11347, 11348, 11349, 11350, 11351, 11352, 11353,
                11354, 11355, 11356, 11357, 11358});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    @Override
    protected native boolean isUseCustomTheme();

    private boolean mIsSplashShown;
    private Handler mHandler;
    private static final int MSG_INIT = 18;

    private ActivityPermissionHelper mCheckPermission;

    private static final int SPLASH_SECOND = 1000;

    private long startTimeMillis;

    /**
     * Inner class, so each task keeps its SplashActivity reachable until it finishes, besides the
     * activity field.
     */
    class CheckUpdateTask extends AsyncTask<Void, Integer, UpdateDOWrapper> {
        SplashActivity activity;

        static {
            fixHelper.fixfunc(new int[]{24061, 24062, 24063, 24064});
            if (Build.VERSION.SDK_INT <= 0) {
                Exists0.class.toString();
            }
        }

        /**
         * Private, so only SplashActivity creates these tasks.
         */
        private CheckUpdateTask() {
        }

        /**
         * Runs on an AsyncTask worker thread, so it must not touch views.
         */
        @Override
        protected native UpdateDOWrapper doInBackground(Void... params);
    }

    private native void updateConfirm(UpdateDOWrapper updateInfo);

    @Override
    protected native String getPageName();

    @Override
    public native boolean needLogin();

    protected native int getContentViewId();

    @Override
    protected native void onCreate(Bundle savedInstanceState);

    @Override
    protected native void onStart();

    // show login button
    private native void showLoginButton();

    @Override
    protected native void onActivityResult(int requestCode, int resultCode, Intent data);

    /**
     * permissions and grantResults can both be empty when the request is interrupted, so check
     * lengths before indexing.
     */
    @Override
    public native void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults);

    private native void checkPermission();

    private native void gotoLogin();

    private native void gotoHome();

    private native void checkUpdate();

    private native void checkLogin();

    /**
     * Returning true marks the message as consumed, so the Handler's own handleMessage is skipped.
     */
    @Override
    public native boolean handleMessage(Message msg);
}
