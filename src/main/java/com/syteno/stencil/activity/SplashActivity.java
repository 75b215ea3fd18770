package com.syteno.stencil.activity;

import a.does.not.Exists0;

import android.content.Intent;
import android.content.res.TypedArray;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.view.View;

import com.ali.fixHelper;
import com.syteno.stencil.R;
import com.syteno.stencil.activity.base.BaseActivity;
import com.syteno.stencil.component.update.UpdateUtil;
import com.syteno.stencil.sqlite.model.UpdateDOWrapper;
import com.tuya.smart.android.user.SyteNoUserManager;

import unnamed.ActivityPermissionHelper;
import unnamed.HomeNavigator;
import unnamed.LocationManagerImpl;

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
    protected boolean isUseCustomTheme() {
        // The manifest gives the splash its full-screen theme.
        return true;
    }

    private boolean mIsSplashShown;
    private Handler mHandler;
    private static final int MSG_INIT = 18;

    private ActivityPermissionHelper mCheckPermission;

    private static final int SPLASH_SECOND = 1000;

    private static final int REQUEST_LOGIN = 1;

    private long startTimeMillis;

    /**
     * Static nested class, so each task reaches its SplashActivity only through the activity
     * field.
     */
    static class CheckUpdateTask extends AsyncTask<Void, Integer, UpdateDOWrapper> {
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
        protected UpdateDOWrapper doInBackground(Void... params) {
            UpdateDOWrapper updateInfo = UpdateUtil.checkUpdateStatus();
            activity.updateConfirm(updateInfo);
            return updateInfo;
        }
    }

    /**
     * Hands the update check's outcome to the main thread, no sooner than one second after the
     * splash appeared.
     */
    private void updateConfirm(UpdateDOWrapper updateInfo) {
        long shown = System.currentTimeMillis() - startTimeMillis;
        long delay = Math.max(0, SPLASH_SECOND - shown);
        mHandler.postDelayed(new UpdateConfirmRunnable(new SplashRunnable(this), updateInfo), delay);
    }

    @Override
    protected String getPageName() {
        return TAG;
    }

    @Override
    public boolean needLogin() {
        return false;
    }

    protected int getContentViewId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getContentViewId());
        startTimeMillis = System.currentTimeMillis();
        mHandler = new Handler(this);
        mCheckPermission = new ActivityPermissionHelper(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The permission check and what follows run once, not on every return to the splash.
        if (!mIsSplashShown) {
            mIsSplashShown = true;
            checkPermission();
        }
    }

    // show login button
    private void showLoginButton() {
        View login = findViewById(R.id.splash_login);
        login.setVisibility(View.VISIBLE);
        login.setOnClickListener(new LoginClickListener(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Back from the login screen without logging in: the splash offers the login again.
        if (requestCode == REQUEST_LOGIN) {
            if (SyteNoUserManager.getInstance().isLogin()) {
                gotoHome();
            } else {
                showLoginButton();
            }
        }
    }

    /**
     * permissions and grantResults can both be empty when the request is interrupted, so check
     * lengths before indexing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (permissions.length == 0 || grantResults.length == 0) {
            // Interrupted: ask again.
            checkPermission();
            return;
        }
        // A denial shows the dialog that leads to the app's settings.
        if (mCheckPermission.handlePermissionResult(requestCode, permissions, grantResults)) {
            mHandler.sendEmptyMessage(MSG_INIT);
        }
    }

    private void checkPermission() {
        // When a permission is still missing, the answer comes to onRequestPermissionsResult.
        if (mCheckPermission.checkPermissions(MSG_INIT)) {
            mHandler.sendEmptyMessage(MSG_INIT);
        }
    }

    /**
     * Opens the login screen the theme's login_flow names: 1 the account and password login,
     * anything else the phone and code login.
     */
    void gotoLogin() {
        TypedArray typedArray = obtainStyledAttributes(new int[]{R.attr.login_flow});
        int which = typedArray.getInt(0, -1);
        typedArray.recycle();
        Intent intent = new Intent(which == 1 ? "com.tuya.smart.LoginActivity"
                : "com.tuya.smart.LoginWithPhoneActivity");
        intent.setPackage(getPackageName());
        startActivityForResult(intent, REQUEST_LOGIN);
    }

    private void gotoHome() {
        HomeNavigator.gotoHome(this);
    }

    private void checkUpdate() {
        CheckUpdateTask task = new CheckUpdateTask();
        task.activity = this;
        task.execute();
    }

    void checkLogin() {
        if (SyteNoUserManager.getInstance().isLogin()) {
            gotoHome();
        } else {
            gotoLogin();
        }
    }

    /**
     * Returning true marks the message as consumed, so the Handler's own handleMessage is skipped.
     */
    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == MSG_INIT) {
            LocationManagerImpl.getInstance(this).start();
            checkUpdate();
            return true;
        }
        return false;
    }
}
