package com.syteno.stencil.activity.addDevice;

import a.does.not.Exists0;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.ali.fixHelper;
import com.syteno.stencil.activity.base.BaseActivity;
import com.syteno.stencil.view.IDeviceScanView;

import unnamed.DeviceScanPresenter;

/**
 * Activity that is its own text watcher, click listener and IDeviceScanView. Every method except
 * the constructor is declared native.
 */
public class DeviceScanActivity extends BaseActivity implements TextWatcher, View.OnClickListener, IDeviceScanView {

    private static final String TAG = "DeviceScanActivity";
    private DeviceScanPresenter mPresenter;

    private EditText etUUid;
    private Button tvConfirm;

    static {
        // Runs once when the class initialises, before any instance exists. The array has 19
        // entries, one more than the 18 native methods.
        fixHelper.fixfunc(new int[] { 19394, 19395, 19396, 19397, 19398, 19399, 19400, 19401, 19402, 19403,
                19404, 19405, 19406, 19407, 19408, 19409, 19410, 19411, 19412 });
        // SDK_INT is never <= 0, so this only keeps a reference to Exists0.
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    /**
     * Android creates activities through a public no-argument constructor, so this one must stay.
     */
    public DeviceScanActivity() {
    }

    @Override
    protected native String getPageName();

    @Override
    protected native void onCreate(Bundle savedInstanceState);

    private native void initPresenter();

    private native void initView();

    private native void initMenu();

    public native void gotoScan();

    @Override
    public native void onClick(View view);

    @Override
    public native void onTextChanged(CharSequence s, int start, int before, int count);

    @Override
    public native void beforeTextChanged(CharSequence s, int start, int count, int after);

    /**
     * Runs after each edit to a watched EditText. Changing s here fires all three watcher methods
     * again.
     */
    @Override
    public native void afterTextChanged(Editable s);

    @Override
    protected native void onActivityResult(int requestCode, int resultCode, Intent data);

    @Override
    public native void showLoading();

    @Override
    public native void hideLoading();

    @Override
    public native void updateUUid(String uuid);

    @Override
    public native void updateConfirm();

    @Override
    public native void gotoSucc(String uuid);

    @Override
    protected native void onResume();

    @Override
    protected native void onDestroy();

}
