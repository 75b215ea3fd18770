package com.syteno.stencil.activity.webview;

import a.does.not.Exists0;

import android.os.Build;
import android.os.Bundle;

import com.ali.fixHelper;
import com.syteno.stencil.activity.base.BrowserActivity;
import com.syteno.stencil.bean.GWDetailMenuBean;
import com.syteno.stencil.component.webview.BrowserHybridWebView;
import com.syteno.stencil.model.ISmartDeviceView;

import java.util.ArrayList;
import java.util.HashMap;

import unnamed.DevicePresenter2;

/**
 * 设备H5
 */
public class SmartDeviceActivity extends BrowserActivity implements ISmartDeviceView {

    private static final String TAG = "SmartDeviceActivity";

    /**
     * No Java code here assigns these fields, so they stay null and false until native code sets
     * them.
     */
    private DevicePresenter2 mSmartDevicePresenter;

    private HashMap<Integer, String> mMenuIdActionHashMap;

    private boolean mFinish;

    // Registers the native method bodies with the runtime.
    static {
        // A native method called before its body is registered throws UnsatisfiedLinkError. Doing
        // this in the static initializer ensures registration happens before any instance exists.
        fixHelper.fixfunc(new int[]{25360, 25361, 25362, 25363, 25364, 25365, 25366, 25367, 25368, 25369, 25370, 25371,
                25372, 25373, 25374, 25375, 25376, 25377});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    @Override
    protected native void onCreate(Bundle savedInstanceState);

    @Override
    protected native String getPageName();


    @Override
    public native void updateTitle(String title);

    @Override
    public native String getDeviceTitle();

    @Override
    public native void setFullScreen(boolean isFullScreen);

    @Override
    public native void setRightMenuList(ArrayList<GWDetailMenuBean> list);

    @Override
    public native String getRightMenuAction(int position);

    @Override
    public native BrowserHybridWebView getWebView();

    @Override
    public native void updateLeftButton(String title, boolean hidden, String event);

    @Override
    public native void finishActivity();

    @Override
    public native void deviceExit();

    @Override
    public native void colorChange(int color);

    private native void initPresenter();

    private native boolean showMenu();

    @Override
    protected native void onResume();

    private native void initMenu();

    @Override
    protected native void onDestroy();

}
