/*
 * The AP-mode step of adding a device. It fills the base tip screen with AP texts, icons and a
 * 1500 ms blink, then sends the user to choose a Wi-Fi network, or straight to binding when opened
 * after an EZ failure with the network already in its intent. Both screens answer in
 * onActivityResult, where results 1012 and 1013 are handed to this screen's opener and close it;
 * any other result leaves it open.
 */
package com.syteno.stencil.activity.addDevice;

import a.does.not.Exists0;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.ali.fixHelper;
import com.syteno.stencil.R;

import unnamed.ActivityNavigator;
import unnamed.ToastHelper;

public class APTipActivity extends AddDeviceStartActivity {

    static {
        fixHelper.fixfunc(new int[]{3017, 3018, 3019, 3020, 3021, 3022, 3023, 3024, 3025, 3026, 3027, 3028, 3029, 3030,
                3031, 3032, 3033, 3034, 3035, 3036});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    public APTipActivity() {

    }

    private static String TAG = "AddDeviceAPTipActivity";

    private static final int REQUEST_TO_BIND = 0x03fd;

    /**
     * Boolean intent extra; true changes gotoNextActivity's choice and adds a toast on creation.
     */
    public static final String FROM_EZ_FAILURE = "from_ez_failure";

    private boolean mIsFromEzFailure = false;


    @Override
    protected void gotoNextActivity() {
        // after an EZ failure the network is known already
        if (mIsFromEzFailure && getIntent().getStringExtra("config_ssid") != null) {
            // Without config_ssid the flow falls back to choosing a network, even after an EZ
            // failure.
            gotoBindActivity();
        } else {
            gotoWifiChooseActivity();
        }
    }

    @Override
    protected String getTip() {
        return getString(R.string.ty_ap_status_light_tip);
    }

    @Override
    protected int getImageTipDuration() {
        // AP: the light blinks slowly
        return 1500;
    }

    @Override
    protected String getMemoText() {
        return getString(R.string.ty_ap_status_light_memo);
    }

    @Override
    protected int getDefaultMemoBtRes() {
        return R.drawable.ty_add_device_memo;
    }

    @Override
    protected String getHelpBtText() {
        return getString(R.string.ty_ap_help_text);
    }

    @Override
    protected int getDefaultHelpBtRes() {
        return R.drawable.ty_add_device_help;
    }

    @Override
    protected String getAddBtText() {
        return getString(R.string.ty_ap_status_light_confirm);
    }

    @Override
    protected int getDefaultAddBtRes() {
        return R.drawable.ty_add_device_ok;
    }

    @Override
    protected void initMenu() {
        setDisplayHomeAsUpEnabled();
    }

    @Override
    protected String getPageName() {
        return TAG;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate, so the flag already holds while the base class builds the
        // views and calls this class's hooks.
        mIsFromEzFailure = getIntent().getBooleanExtra(FROM_EZ_FAILURE, false);
        super.onCreate(savedInstanceState);
        if (mIsFromEzFailure) {
            // the EZ run failed: this screen says so above the AP tip
            ToastHelper.showToast(this, R.string.ty_ap_from_ez_failure);
        }
    }


    private void gotoBindActivity() {
        Intent intent = new Intent(this, DeviceBindActivity.class);
        // Config mode 0 goes to both next screens; the SSID and password are copied on from this
        // screen's own intent.
        intent.putExtra("config_mode", 0);
        intent.putExtra("config_ssid", getIntent().getStringExtra("config_ssid"));
        intent.putExtra("config_password", getIntent().getStringExtra("config_password"));
        ActivityNavigator.navigateForResult(this, intent, REQUEST_TO_BIND, 0, false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the two requests this screen starts are looked at; REQUEST_CHOOSE_WIFI is the base
        // class's code.
        if (requestCode == REQUEST_TO_BIND || requestCode == REQUEST_CHOOSE_WIFI) {
            publicResultDeal(resultCode, data);
        }
    }

    /**
     * Returns true when the result finished this screen, false when the screen stays open.
     */
    private boolean publicResultDeal(int resultCode, Intent data) {
        // 1012 (added, open it) and 1013 (added) end the add flow: the result goes on up
        if (resultCode == 1012 || resultCode == 1013) {
            setResult(resultCode, data);
            finish();
            return true;
        }
        return false;
    }


    @Override
    public void onClick(View v) {
        // Only without a device-type config does help open the AP help URL here; with one, the
        // base class opens the type's help page.
        if (v.getId() == R.id.tv_status_light_help && mDeviceTypeConfigBean == null) {
            // the AP help page
            ActivityNavigator.openUrl(this, getString(R.string.ty_ap_help_url), getHelpBtText());
        } else {
            super.onClick(v);
        }
    }

    @Override
    public void onBackPressed() {
        finishActivity();
    }

    private void gotoWifiChooseActivity() {
        Intent intent = new Intent(this, WifiChooseActivity.class);
        intent.putExtra("config_mode", 0);
        intent.putExtra("extra_help_url", getIntent().getStringExtra("extra_help_url"));
        ActivityNavigator.navigateForResult(this, intent, REQUEST_CHOOSE_WIFI, 0, false);
    }

    @Override
    protected void statusLightTipInit() {
        // The base class calls this at the end of either view setup, so the AP title is set with
        // or without a config.
        setTitle(getString(R.string.ty_ap_title));
    }
}
