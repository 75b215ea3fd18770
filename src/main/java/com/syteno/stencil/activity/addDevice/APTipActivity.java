package com.syteno.stencil.activity.addDevice;

import a.does.not.Exists0;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.ali.fixHelper;

public class APTipActivity extends AddDeviceStartActivity {

    static {
        fixHelper.fixfunc(new int[]{3017, 3018, 3019, 3020, 3021, 3022, 3023, 3024, 3025, 3026, 3027, 3028, 3029, 3030,
                3031, 3032, 3033, 3034, 3035, 3036});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    /**
     * Activities are built by the framework through this public no-argument constructor.
     */
    public APTipActivity() {

    }

    private static String TAG = "AddDeviceAPTipActivity";

    /**
     * 0x03fd is 1021. It must differ from the base class's REQUEST_CHOOSE_WIFI (0x32b, 811), since
     * both come back through this activity's onActivityResult.
     */
    private static final int REQUEST_TO_BIND = 0x03fd;

    /**
     * Public key for the intent extra; senders must use this constant so the spelling matches.
     */
    public static final String FROM_EZ_FAILURE = "from_ez_failure";

    /**
     * Defaults to false, the value for any launch that doesn't set it.
     */
    private boolean mIsFromEzFailure = false;


    @Override
    protected native void gotoNextActivity();

    @Override
    protected native String getTip();

    @Override
    protected native int getImageTipDuration();

    @Override
    protected native String getMemoText();

    @Override
    protected native int getDefaultMemoBtRes();

    @Override
    protected native String getHelpBtText();

    @Override
    protected native int getDefaultHelpBtRes();

    @Override
    protected native String getAddBtText();

    @Override
    protected native int getDefaultAddBtRes();

    @Override
    protected native void initMenu();

    @Override
    protected native String getPageName();


    @Override
    protected native void onCreate(Bundle savedInstanceState);


    private native void gotoBindActivity();

    @Override
    protected native void onActivityResult(int requestCode, int resultCode, Intent data);

    private native boolean publicResultDeal(int resultCode, Intent data);


    @Override
    public native void onClick(View v);

    @Override
    public native void onBackPressed();

    private native void gotoWifiChooseActivity();

    @Override
    protected native void statusLightTipInit();
}
