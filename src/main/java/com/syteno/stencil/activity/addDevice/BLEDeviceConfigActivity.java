package com.syteno.stencil.activity.addDevice;

import a.does.not.Exists0;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ali.fixHelper;
import com.syteno.stencil.activity.base.BaseActivity;
import com.syteno.stencil.adapter.BLEDeviceAdapter;
import com.syteno.stencil.view.IBLEConfigView;

import java.util.List;

import unnamed.ActivityNavigator;
import unnamed.ActivityPermissionHelper;
import unnamed.BleConfigPresenter;
import unnamed.BleDeviceInfo;

public class BLEDeviceConfigActivity extends BaseActivity implements IBLEConfigView {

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
     * Non-negative, as Activity.requestPermissions rejects negative request codes.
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
     * The intent names this class explicitly, so it must be declared in the manifest or the launch
     * fails.
     */
    public static void gotoBLEDeviceSearchActivity(final Activity activity, int requestCode) {
        Intent intent = new Intent(activity, BLEDeviceConfigActivity.class);
        // requestCode goes to ActivityNavigator.open unchanged; this method adds no code of its
        // own.
        ActivityNavigator.open(activity, intent, requestCode, 0, false);
    }

    @Override
    protected native String getPageName();


    @Override
    public native void exit(int resultCode, Intent data);


    @Override
    protected native void onCreate(Bundle savedInstanceState);

    private native void initView();

    private native void initMenu();

    @Override
    protected native void onActivityResult(int requestCode, int resultCode, Intent data);


    @Override
    protected native void onResume();


    @Override
    public native void updateList(List<BleDeviceInfo> list);

    @Override
    public native void loadStart();

    @Override
    public native void loadFinish();

    public native void showMain();

    /**
     * Both arrays may be empty if the permission interaction is interrupted, so check lengths
     * first.
     */
    @Override
    public native void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults);

    private native void check();
}
