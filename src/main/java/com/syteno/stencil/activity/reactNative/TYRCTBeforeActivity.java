package com.syteno.stencil.activity.reactNative;

import a.does.not.Exists0;

import android.os.Build;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.ali.fixHelper;
import com.tuya.smart.widget.SwitchButton;
import com.syteno.stencil.activity.base.BaseActivity;

/**
 * TYRCTSmartPanelActivity前一个Activity，简易的RN入口
 */
public class TYRCTBeforeActivity extends BaseActivity {

    private static final String TAG = "TYRCTBeforeActivity";
    private static final String TYRCT_UI_PATH = "tyrct_ui_path";
    private static final String TYRCT_DEVICE_ID = "tyrct_device_id";
    private static final String TYRCT_GW_ID = "tyrct_gw_id";
    /**
     * Public so TYRCTSmartPanelActivity can read the debug switch from SharedPrefs under the same
     * key.
     */
    public static final String TYRCT_IS_RN_DEBUG = "tyrct_is_rn_debug";
    public static final String TYRCT_DEBUG_HTTP_HOST = "debug_http_host";
    /**
     * Port suffix kept as a constant; 8081 is the default React Native packager port.
     */
    private static final String TYRCT_PORT = ":8081";

    static {
        // Runs once at class load, before any constructor or native method of this class can run.
        fixHelper.fixfunc(new int[]{26391, 26392, 26393, 26394, 26395, 26396, 26397, 26398, 26399, 26400});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    /**
     * Static accessor so listener classes in this package can call the private setIp.
     */
    static void access$000(TYRCTBeforeActivity activity, String ip) {
        activity.setIp(ip);
    }

    @Override
    protected native String getPageName();

    private String mUiPath;
    private String mDeviceId;
    private boolean mIsRnDebug;
    private String mRnIp;
    private String mGwId;
    EditText mUiPathET;
    EditText mDeviceIdET;
    EditText mGwIdET;
    EditText mRnIpET;
    TextView mRnIpSubmitTV;

    SwitchButton mRnDebugSB;

    @Override
    protected native void onCreate(Bundle savedInstanceState);

    private native void initParams();


    /**
     * 初始化UI
     */
    private native void initView();

    private native String getIp();

    private native void setIp(String ip);


    private native void initMenu();

    private native void saveParams();

    private native void gotoTYRCTSmartPanel();


}
