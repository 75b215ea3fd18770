package com.syteno.stencil.activity.addDevice;

import a.does.not.Exists0;

import android.content.Intent;
import android.os.Build;

import com.ali.fixHelper;

public class EzTipActivity extends AddDeviceStartActivity {

    private boolean mIsApSupport;

    private static String TAG = "AddDeviceTipActivity";
    /**
     * Protected so subclasses such as GPRSTipActivity can use the same request code.
     */
    protected static final int REQUEST_TO_AP = 812;

    static {
        // It has 17 entries, one more than the 16 native methods, counting the private ones.
        fixHelper.fixfunc(new int[] { 9582, 9583, 9584, 9585, 9586, 9587, 9588, 9589, 9590, 9591, 9592, 9593,
                9594, 9595, 9596, 9597, 9598 });
        // SDK_INT is never <= 0, so this only keeps a reference to Exists0.
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    public EzTipActivity() {
    }

    @Override
    protected native String getPageName();

    @Override
    protected native void initMenu();

    @Override
    protected native String getTip();

    @Override
    protected native String getAddBtText();

    @Override
    protected native String getMemoText();

    @Override
    protected native int getImageTipDuration();

    @Override
    protected native int getDefaultAddBtRes();

    @Override
    protected native int getDefaultMemoBtRes();

    @Override
    protected native int getDefaultHelpBtRes();

    @Override
    protected native void gotoNextActivity();

    @Override
    protected native String getHelpBtText();

    @Override
    protected native void statusLightTipInit();

    /**
     * data may be null if the started activity returned no Intent.
     */
    @Override
    protected native void onActivityResult(int requestCode, int resultCode, Intent data);

    private native boolean publicResultDeal(int requestCode, Intent data);

    private native boolean isBLEConfig();

    @Override
    public native void onBackPressed();
}
