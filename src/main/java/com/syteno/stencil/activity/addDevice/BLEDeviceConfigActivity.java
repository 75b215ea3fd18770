/*
 * Screen that searches for Bluetooth Low Energy devices to add. On creation it checks for the BLE
 * feature and the coarse location permission, then shows the device list and has
 * BleConfigPresenter start searching. The presenter side reports through the IBLEConfigView
 * methods, filling the list, showing or hiding pairing progress, and closing the screen with a
 * result through exit. Whenever a check fails, the list is swapped for a tip page whose retry
 * button runs the whole check again; tapping a device hands it to the presenter.
 */
package com.syteno.stencil.activity.addDevice;

import a.does.not.Exists0;

import android.app.Activity;
import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ali.fixHelper;
import com.syteno.stencil.R;
import com.tuya.ble.BLEPresenter;
import com.tuya.smart.utils.DialogUtil;
import com.syteno.stencil.activity.base.BaseActivity;
import com.syteno.stencil.adapter.BLEDeviceAdapter;
import com.syteno.stencil.view.IBLEConfigView;

import java.util.List;

import unnamed.ActivityNavigator;
import unnamed.ActivityPermissionHelper;
import unnamed.BleConfigPresenter;
import unnamed.BleDeviceInfo;

public class BLEDeviceConfigActivity extends BaseActivity implements IBLEConfigView {

    /**
     * Set when the phone lacks BLE; it also keeps onResume from replacing the unsupported tip with
     * the Bluetooth-off tip.
     */
    private boolean mUnSupport;
    private BLEDeviceAdapter mAdapter;
    private View.OnClickListener mOnClickListener;

    private View mVTip;
    private TextView tvSubTip;
    private View mVMain;
    private TextView tvTip;
    private ImageView ivTip;
    private BleConfigPresenter mPresenter;
    private ActivityPermissionHelper checkPermission;
    private View mVWaitAddExplain;

    /**
     * Request code for the location permission; permission results under other codes are ignored
     * here.
     */
    private static final int REQUEST_CODE_FOR_PERMISSION = 222;

    static {
        fixHelper.fixfunc(new int[]{25724, 25725, 25726, 25727, 25728, 25729, 25730, 25731, 25732, 25733, 25734, 25735,
                25736, 25737});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    /**
     * Accessors for the listeners of this screen.
     */
    static BleConfigPresenter presenterOf(BLEDeviceConfigActivity activity) {
        return activity.mPresenter;
    }

    static void checkAndSearch(BLEDeviceConfigActivity activity) {
        activity.check();
    }

    /**
     * Shows the tip page (why there is no list) instead of the list.
     */
    private void showTip(int tip, int subTip) {
        mVMain.setVisibility(View.GONE);
        mVTip.setVisibility(View.VISIBLE);
        tvTip.setText(tip);
        tvSubTip.setText(subTip);
    }

    /**
     * Opens this screen for a result under the caller's request code, which later receives what
     * exit passes to setResult.
     */
    public static void gotoBLEDeviceSearchActivity(final Activity activity, int requestCode) {
        Intent intent = new Intent(activity, BLEDeviceConfigActivity.class);
        ActivityNavigator.open(activity, intent, requestCode, 0, false);
    }

    @Override
    protected String getPageName() {
        return "BLEDeviceConfigActivity";
    }


    @Override
    public void exit(int resultCode, Intent data) {
        setResult(resultCode, data);
        finish();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ble_config);
        initMenu();
        initView();
        // The presenter and permission helper must exist before check(), which may use both.
        mPresenter = new BleConfigPresenter(this, this);
        checkPermission = new ActivityPermissionHelper(this);
        check();
    }

    private void initView() {
        mVTip = findViewById(R.id.ll_ble_tip);
        tvTip = (TextView) findViewById(R.id.tv_ble_tip);
        tvSubTip = (TextView) findViewById(R.id.tv_ble_sub_tip);
        ivTip = (ImageView) findViewById(R.id.iv_ble_tip);
        mVMain = findViewById(R.id.ll_ble_main);
        mVWaitAddExplain = findViewById(R.id.tv_ble_wait_explain);
        mOnClickListener = new ViewClickListener(this);
        findViewById(R.id.bt_ble_retry).setOnClickListener(mOnClickListener);
        RecyclerView list = (RecyclerView) findViewById(R.id.rv_ble_devices);
        list.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new BLEDeviceAdapter(this);
        mAdapter.setOnDeviceItemClick(new DeviceItemClickListener(this));
        list.setAdapter(mAdapter);
        ivTip.setImageResource(R.drawable.ty_ble_tip);
    }

    private void initMenu() {
        setTitle(getString(R.string.ty_ble_search_title));
        setDisplayHomeAsUpEnabled();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1234: the answer to turning Bluetooth on
        if (requestCode == 1234) {
            // If Bluetooth was turned on, the list shows and the search starts; if refused, the
            // Bluetooth-off tip shows instead.
            if (resultCode == Activity.RESULT_OK) {
                showMain();
                mPresenter.startSearch();
            } else {
                showTip(R.string.ty_ble_off_tip, R.string.ty_ble_off_sub_tip);
            }
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Catches Bluetooth switched off while away from the screen. It applies only while the
        // list shows, so a tip page already present is kept.
        if (!mUnSupport && mVMain.getVisibility() == View.VISIBLE && !BLEPresenter.isBluetoothEnabled(this)) {
            showTip(R.string.ty_ble_off_tip, R.string.ty_ble_off_sub_tip);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
    }

    @Override
    public void updateList(List<BleDeviceInfo> list) {
        mAdapter.updateData(list);
        // The waiting explanation shows while the list is null or empty and hides once a device
        // appears.
        mVWaitAddExplain.setVisibility(list == null || list.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void loadStart() {
        showLoading(R.string.ty_ble_pairing);
    }

    @Override
    public void loadFinish() {
        hideLoading();
    }

    public void showMain() {
        mVTip.setVisibility(View.GONE);
        mVMain.setVisibility(View.VISIBLE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_CODE_FOR_PERMISSION) {
            return;
        }
        if (checkPermission.isFirstGranted(permissions, grantResults)) {
            showMain();
            mPresenter.startSearch();
        } else {
            // The location tip's retry button runs check() and asks for the permission again.
            showTip(R.string.ty_ble_location_tip, R.string.ty_ble_location_sub_tip);
        }
    }

    private void check() {
        // a BLE scan needs the hardware, the location permission, then Bluetooth on
        if (!getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            mUnSupport = true;
            showTip(R.string.ty_ble_unsupported_tip, R.string.ty_ble_unsupported_sub_tip);
            // The tip shows behind a dialog whose button, through DialogClickListener, closes the
            // screen.
            DialogUtil.a(this, getString(R.string.ty_ble_unsupported_tip), new DialogClickListener(this));
            return;
        }
        // On true the search starts at once; a request made instead is answered in
        // onRequestPermissionsResult under the same code.
        if (checkPermission.requestPermission(Manifest.permission.ACCESS_COARSE_LOCATION, REQUEST_CODE_FOR_PERMISSION)) {
            showMain();
            mPresenter.startSearch();
        }
    }
}
