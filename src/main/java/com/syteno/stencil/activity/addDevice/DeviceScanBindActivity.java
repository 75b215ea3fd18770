package com.syteno.stencil.activity.addDevice;

import a.does.not.Exists0;

import android.os.Build;
import android.os.Bundle;

import com.ali.fixHelper;
import com.syteno.stencil.model.addDevice.IECBindView;

public class DeviceScanBindActivity extends DeviceBindActivity implements IECBindView {

    private static final String TAG = "DeviceScanBindActivity";
    /**
     * Intent extra key. The sender and this activity must use the same string.
     */
    public static final String EXTRA_DEVICE_SCAN_BIND_GWID = "extra_device_scan_bind_gwid";

    private String mGwId;

    static {
        // Runs once at class initialisation. It has 6 entries against 5 native methods.
        fixHelper.fixfunc(new int[] { 28005, 28006, 28007, 28008, 28009, 28010 });
        // SDK_INT is never <= 0, so this only keeps a reference to Exists0.
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    /**
     * The framework creates the activity through this public no-argument constructor.
     */
    public DeviceScanBindActivity() {
    }

    @Override
    protected native String getPageName();

    @Override
    protected native void onCreate(Bundle savedInstanceState);

    @Override
    protected native void startConfig();

    @Override
    public native void onClickFinish();

    @Override
    public native void onClickShare();

}
