package com.syteno.stencil.activity.addDevice;

import a.does.not.Exists0;

import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Build;
import android.view.View;

import com.ali.fixHelper;
import com.syteno.stencil.R;

import unnamed.ActivityNavigator;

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

    /**
     * Opens the AP mode tip; after an EZ failure it carries the network already entered.
     */
    void gotoApTip(Intent failure) {
        Intent intent = new Intent(this, APTipActivity.class);
        if (failure != null) {
            intent.putExtras(failure);
        }
        ActivityNavigator.navigateForResult(this, intent, REQUEST_TO_AP, 0, false);
    }

    @Override
    protected String getPageName() {
        return TAG;
    }

    @Override
    protected void initMenu() {
        // the toolbar keeps its own menu: it is not made the action bar
        setDisplayHomeAsUpEnabled(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // AP mode is offered when the app's theme supports it
        TypedArray array = obtainStyledAttributes(new int[]{R.attr.is_ap_mode_support});
        mIsApSupport = array.getBoolean(0, true);
        array.recycle();
        if (mIsApSupport && !isBLEConfig()) {
            setMenu(R.menu.toolbar_ez_tip, new EzTipApModeMenuListener(this));
        }
    }

    @Override
    protected String getTip() {
        return getString(isBLEConfig() ? R.string.ty_ble_status_light_tip : R.string.ty_ez_status_light_tip);
    }

    @Override
    protected String getAddBtText() {
        return getString(isBLEConfig() ? R.string.ty_ble_status_light_confirm : R.string.ty_ez_status_light_confirm);
    }

    @Override
    protected String getMemoText() {
        return getString(R.string.ty_ez_status_light_memo);
    }

    @Override
    protected int getImageTipDuration() {
        // EZ: the light blinks fast
        return 250;
    }

    @Override
    protected int getDefaultAddBtRes() {
        return R.drawable.ty_add_device_ok;
    }

    @Override
    protected int getDefaultMemoBtRes() {
        return R.drawable.ty_add_device_memo;
    }

    @Override
    protected int getDefaultHelpBtRes() {
        return R.drawable.ty_add_device_help;
    }

    @Override
    protected void gotoNextActivity() {
        if (isBLEConfig()) {
            BLEDeviceConfigActivity.gotoBLEDeviceSearchActivity(this, REQUEST_CHOOSE_WIFI);
        } else {
            // several devices can take one EZ run
            Intent intent = new Intent(this, WifiChooseActivity.class);
            intent.putExtra("config_mode", 1);
            intent.putExtra("extra_help_url", getIntent().getStringExtra("extra_help_url"));
            ActivityNavigator.navigateForResult(this, intent, REQUEST_CHOOSE_WIFI, 0, false);
        }
    }

    @Override
    protected String getHelpBtText() {
        return getString(R.string.ty_ez_help_text);
    }

    @Override
    protected void statusLightTipInit() {
        setTitle(isBLEConfig() ? R.string.ty_ble_title : R.string.ty_ez_title);
    }

    /**
     * data may be null if the started activity returned no Intent.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CHOOSE_WIFI && requestCode != REQUEST_TO_AP) {
            return;
        }
        if (resultCode == 1016 && requestCode == REQUEST_CHOOSE_WIFI && mIsApSupport) {
            // EZ found no device: the AP mode is tried with the same network
            gotoApTip(data);
        } else {
            publicResultDeal(resultCode, data);
        }
    }

    private boolean publicResultDeal(int requestCode, Intent data) {
        // 1012 (added, open it) and 1013 (added) end the add flow: the result goes on up
        if (requestCode == 1012 || requestCode == 1013) {
            setResult(requestCode, data);
            finish();
            return true;
        }
        return false;
    }

    private boolean isBLEConfig() {
        return "ble".equals(mDeviceTypeScheme);
    }

    @Override
    public void onBackPressed() {
        finishActivity();
    }
}
