package com.syteno.stencil.activity.addDevice;

import a.does.not.Exists0;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.ali.fixHelper;
import com.syteno.stencil.activity.base.BaseActivity;
import com.syteno.stencil.adapter.DevTypeAdapter;
import com.syteno.stencil.bean.DeviceTypeBeanWrapper;
import com.syteno.stencil.event.PageCloseEvent;
import com.syteno.stencil.event.type.PageCloseEventModel;
import com.syteno.stencil.view.IDeviceTypeView;

import java.util.List;

import unnamed.DeviceTypePresenter;

public class DeviceTypeActivity extends BaseActivity implements PageCloseEvent, IDeviceTypeView {

    private static final String TAG = "DeviceTypeActivity";
    /**
     * Request code. onActivityResult receives the code of the launch that returned, so this value
     * must differ from any other code this activity uses.
     */
    private static final int REQUEST_ADD_DEVICE = 911;
    private DevTypeAdapter mAdapter;
    private DeviceTypePresenter mPresenter;

    static {
        // Runs once before any instance is created. It has 14 entries, one more than the 13 native
        // methods.
        fixHelper.fixfunc(new int[] { 22117, 22118, 22119, 22120, 22121, 22122, 22123, 22124, 22125, 22126,
                22127, 22128, 22129, 22130 });
        // SDK_INT is never <= 0, so this only keeps a reference to Exists0.
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    /**
     * Static accessor that lets other classes in this package read the private mAdapter. It
     * returns null until the field is set.
     */
    static DevTypeAdapter access$000(DeviceTypeActivity activity) {
        return activity.mAdapter;
    }

    public DeviceTypeActivity() {
    }

    @Override
    protected native String getPageName();

    @Override
    protected native void onCreate(Bundle savedInstanceState);

    private native void initView();

    private native void initTitle();

    private native void initPresenter();

    @Override
    public native void onEvent(PageCloseEventModel event);

    @Override
    public native void updateTypeList(List<DeviceTypeBeanWrapper> typeList);

    @Override
    public native void showToast(String msg);

    /**
     * 关闭当前 Activity
     */
    @Override
    public native void finishActivity();

    /**
     * data may be null when the started activity finishes without a result Intent.
     */
    @Override
    protected native void onActivityResult(int requestCode, int resultCode, Intent data);

    @Override
    public native void gotoTipActivity(DeviceTypeBeanWrapper typeBeanWrapper);

    @Override
    protected native void onDestroy();

    @Override
    public native void onBackPressed();
}
