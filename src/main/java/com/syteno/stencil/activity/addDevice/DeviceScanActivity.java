package com.syteno.stencil.activity.addDevice;

import a.does.not.Exists0;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.ali.fixHelper;
import com.syteno.stencil.R;
import com.syteno.stencil.component.qrcode.android.CaptureActivity;
import com.syteno.stencil.activity.base.BaseActivity;
import com.syteno.stencil.view.IDeviceScanView;

import unnamed.ActivityNavigator;
import unnamed.DeviceScanPresenter;

/**
 * Activity that is its own text watcher, click listener and IDeviceScanView: a device's code typed
 * or read by the scanner (source "3") adds the device it names.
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
    protected String getPageName() {
        return TAG;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_scan);
        initMenu();
        initView();
        initPresenter();
    }

    private void initPresenter() {
        mPresenter = new DeviceScanPresenter(this, this);
    }

    private void initView() {
        etUUid = (EditText) findViewById(R.id.et_scan_uuid);
        tvConfirm = (Button) findViewById(R.id.bt_scan_confirm);
        etUUid.addTextChangedListener(this);
        tvConfirm.setOnClickListener(this);
        findViewById(R.id.bt_scan_code).setOnClickListener(this);
        updateConfirm();
    }

    private void initMenu() {
        setTitle(getString(R.string.ty_scan_add_title));
        setDisplayHomeAsUpEnabled();
    }

    public void gotoScan() {
        // the scanner's answer comes back through the event bus to this screen's presenter ("3")
        Intent intent = new Intent(this, CaptureActivity.class);
        intent.putExtra(CaptureActivity.EXTRA_SOURCE_FROM, "3");
        startActivity(intent);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.bt_scan_code) {
            gotoScan();
        } else if (view.getId() == R.id.bt_scan_confirm) {
            String uuid = etUUid.getText().toString().trim();
            if (!TextUtils.isEmpty(uuid)) {
                showLoading();
                // a typed code names the device only; its key travels with a scanned code alone
                mPresenter.activateDevice(uuid, null);
            }
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        updateConfirm();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // a new code clears the error of the last one
        etUUid.setError(null);
    }

    /**
     * Runs after each edit to a watched EditText. Changing s here fires all three watcher methods
     * again.
     */
    @Override
    public void afterTextChanged(Editable s) {
        // a code has no spaces: the ones pasted with it are dropped
        for (int i = s.length() - 1; i >= 0; i--) {
            // each delete runs this again, which drops the other spaces and shortens s
            if (i < s.length() && Character.isWhitespace(s.charAt(i))) {
                s.delete(i, i + 1);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mPresenter.handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void showLoading() {
        super.showLoading();
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
    }

    @Override
    public void updateUUid(String uuid) {
        etUUid.setText(uuid);
        etUUid.setSelection(etUUid.getText().length());
    }

    @Override
    public void updateConfirm() {
        tvConfirm.setEnabled(!TextUtils.isEmpty(etUUid.getText().toString().trim()));
    }

    @Override
    public void gotoSucc(String uuid) {
        // the device is in the account: the success page (rename, share) shows it once it is online
        Intent intent = new Intent(this, DeviceScanBindActivity.class);
        intent.putExtra(DeviceScanBindActivity.EXTRA_DEVICE_SCAN_BIND_GWID, uuid);
        ActivityNavigator.navigateForResult(this, intent, 1101, 0, false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        updateConfirm();
    }

    @Override
    protected void onDestroy() {
        mPresenter.onDestroy();
        super.onDestroy();
    }

}
