/*
 * Shows a binding run on four pages and leaves the run itself to DeviceBindPresenter, which calls
 * back through the IECBindView methods to switch pages, move the progress bar and reveal each step
 * tip. onCreate fixes the order: views are bound, then the presenter is built, then the run
 * starts, so any callback from start finds the view fields set. mPresenter is protected and
 * initView, initPresenter, startConfig and getAddedDevId can be overridden, which lets subclasses
 * change the presenter or the device id while the page handling stays here.
 */
package com.syteno.stencil.activity.addDevice;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.syteno.stencil.R;

import com.syteno.stencil.activity.base.BaseActivity;
import com.syteno.stencil.model.ISuccessCallback;
import com.syteno.stencil.model.addDevice.IECBindView;

import java.util.ArrayList;

import unnamed.DeviceBindPresenter;

/**
 * Screen of one EZ/AP configuration run (config_mode, config_ssid and config_password come in the
 * Intent): a connect page with a countdown and the steps reached, then a success page (rename,
 * share, finish) or a failure page. DeviceBindPresenter drives it; the result codes 1012/1013/1015/
 * 1016 go back to the Wi-Fi screen. Subclasses bind several devices (MultiEZConifgActivity) or a
 * scanned gateway (DeviceScanBindActivity).
 */
public class DeviceBindActivity extends BaseActivity implements IECBindView {

    /**
     * Set in initPresenter and used by every button listener, getAddedDevId and onDestroy, so it
     * has to be non-null before any click and before the activity is destroyed.
     */
    protected DeviceBindPresenter mPresenter;
    /**
     * Of the four pages, the show methods keep exactly one of main, success and failure visible;
     * the sub page is only ever shown on top of the main page.
     */
    private View mMainPage;
    private View mSubPage;
    private View mSuccessPage;
    private View mFailurePage;
    private ProgressBar mProgressBar;
    private TextView mProgressText;
    private TextView mFindTip;
    private TextView mBindTip;
    private TextView mSuccessTip;
    private TextView mDeviceName;
    private TextView mSuccessName;
    private TextView mFailureTip;

    public DeviceBindActivity() {
    }

    /**
     * The device this screen added (the one renamed on the success page).
     */
    protected String getAddedDevId() {
        // onClickShare checks this same id for null, so it can be null while no device has been
        // added yet.
        return mPresenter.getGwId2();
    }

    @Override
    protected String getPageName() {
        return "DeviceBindActivity";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_bind);
        setTitle(getString(R.string.ty_bind_title));
        setDisplayHomeAsUpEnabled();
        // initView has to come before startConfig, because the presenter's callbacks write
        // straight into the fields it sets.
        initView();
        initPresenter();
        startConfig();
    }

    /**
     * Finds the pages and buttons of the layout.
     */
    protected void initView() {
        mMainPage = findViewById(R.id.ll_bind_main);
        mSubPage = findViewById(R.id.ll_bind_sub);
        mSuccessPage = findViewById(R.id.ll_bind_success);
        mFailurePage = findViewById(R.id.ll_bind_failure);
        mProgressBar = (ProgressBar) findViewById(R.id.pb_bind_progress);
        mProgressText = (TextView) findViewById(R.id.tv_bind_progress);
        mFindTip = (TextView) findViewById(R.id.tv_bind_step_find);
        mBindTip = (TextView) findViewById(R.id.tv_bind_step_bind);
        mSuccessTip = (TextView) findViewById(R.id.tv_bind_step_success);
        mDeviceName = (TextView) findViewById(R.id.tv_bind_device_name);
        mSuccessName = (TextView) findViewById(R.id.tv_bind_success_name);
        mFailureTip = (TextView) findViewById(R.id.tv_bind_failure_tip);
        // Values from setConnectProgress are rounded to ints on this 0 to 100 scale.
        mProgressBar.setMax(100);
        // AP: the phone joins the device's access point, then the run starts
        findViewById(R.id.bt_bind_sub_settings).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Started with startActivity, not for a result; the screen learns nothing from it,
                // and the user comes back and presses next.
                startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
            }
        });
        findViewById(R.id.bt_bind_sub_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.showConnecting();
            }
        });
        findViewById(R.id.bt_bind_finish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickFinish();
            }
        });
        findViewById(R.id.bt_bind_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickShare();
            }
        });
        findViewById(R.id.tv_bind_success_rename).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the name currently shown; on success the returned object is shown via
                // String.valueOf, so a null result would show as the text null.
                mPresenter.renameDevice2(getAddedDevId(), mSuccessName.getText().toString(), new ISuccessCallback() {
                    @Override
                    public void onSuccess(Object obj) {
                        mSuccessName.setText(String.valueOf(obj));
                    }
                });
            }
        });
        findViewById(R.id.bt_bind_retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // back to the tip screens, to try again (result 1015)
                mPresenter.onTimeout();
            }
        });
        findViewById(R.id.tv_bind_failure_help).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.openHelp();
            }
        });
    }

    /**
     * Creates the presenter for this screen.
     */
    protected void initPresenter() {
        // The activity is passed for both constructor parameters.
        mPresenter = new DeviceBindPresenter(this, this);
    }

    /**
     * Starts the configuration run (token, activator, countdown).
     */
    protected void startConfig() {
        mPresenter.start();
    }

    /**
     * "Finish" on the success page: closes the add-device flow.
     */
    public void onClickFinish() {
        // the flow ends with the new device: 1012 has the screens before open it
        Intent data = new Intent();
        data.putExtra("extra_device_id", mPresenter.getGwId2());
        // 1012 is not one of Activity's own result codes, so the caller has to compare against it
        // explicitly.
        setResult(1012, data);
        finish();
    }

    /**
     * "Share" on the success page: shares the new device(s) with other users.
     */
    public void onClickShare() {
        ArrayList<String> devIds = new ArrayList<>();
        // With a null id the list stays empty, and the presenter is still asked to open sharing
        // with that empty list.
        if (mPresenter.getGwId2() != null) {
            devIds.add(mPresenter.getGwId2());
        }
        mPresenter.openMemberShare(devIds);
    }

    @Override
    protected void onDestroy() {
        // Presenter teardown runs before super.onDestroy, while the activity and its views are
        // still intact.
        mPresenter.onDestroy();
        super.onDestroy();
    }

    @Override
    public void showSubPage() {
        // Only shows the sub page; the main page keeps whatever visibility it had.
        mSubPage.setVisibility(View.VISIBLE);
    }

    @Override
    public void showSuccessPage() {
        setTitle(getString(R.string.ty_bind_success_title));
        mMainPage.setVisibility(View.GONE);
        mSubPage.setVisibility(View.GONE);
        mFailurePage.setVisibility(View.GONE);
        mSuccessPage.setVisibility(View.VISIBLE);
    }

    @Override
    public void showFailurePage() {
        setTitle(getString(R.string.ty_bind_failure_title));
        mMainPage.setVisibility(View.GONE);
        mSubPage.setVisibility(View.GONE);
        mSuccessPage.setVisibility(View.GONE);
        // Always resets the tip to the general failure text, so a failure page shown after a
        // network failure does not keep the network text.
        mFailureTip.setText(R.string.ty_bind_failure_tip);
        mFailurePage.setVisibility(View.VISIBLE);
    }

    @Override
    public void setConnectProgress(float fProgress, int leftTime) {
        // the bar moves to the new value over leftTime milliseconds
        int progress = Math.round(fProgress);
        // Animates from the bar's current value, so a value lower than before runs the bar
        // backwards.
        ObjectAnimator animator = ObjectAnimator.ofInt(mProgressBar, "progress", mProgressBar.getProgress(), progress);
        // A negative leftTime is clamped to 0, which jumps straight to the value; ObjectAnimator
        // throws on a negative duration.
        animator.setDuration(Math.max(0, leftTime));
        animator.start();
        // The text shows the rounded target at once, ahead of the animated bar.
        mProgressText.setText(getString(R.string.ty_bind_progress, progress));
    }

    @Override
    public void showConnectPage() {
        mSubPage.setVisibility(View.GONE);
        mSuccessPage.setVisibility(View.GONE);
        mFailurePage.setVisibility(View.GONE);
        mMainPage.setVisibility(View.VISIBLE);
        // Progress and all three step tips are reset here, so a run shown again starts from an
        // empty page.
        mProgressBar.setProgress(0);
        mProgressText.setText(getString(R.string.ty_bind_progress, 0));
        mFindTip.setVisibility(View.GONE);
        mBindTip.setVisibility(View.GONE);
        mSuccessTip.setVisibility(View.GONE);
    }

    @Override
    public void showDeviceFindTip(String ssid) {
        // The SSID is the format argument of the find tip.
        mFindTip.setText(getString(R.string.ty_bind_step_find, ssid));
        mFindTip.setVisibility(View.VISIBLE);
    }

    @Override
    public void showBindDeviceSuccessTip() {
        // Each tip stays visible once shown until showConnectPage hides all three again.
        mBindTip.setVisibility(View.VISIBLE);
    }

    @Override
    public void showBindDeviceSuccessFinalTip() {
        // bound to the account though its activation failed: it is added, and can be renamed
        showSuccessPage();
        Toast.makeText(this, R.string.ty_bind_success_final_tip, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showConfigSuccessTip() {
        mSuccessTip.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideMainPage() {
        mMainPage.setVisibility(View.GONE);
    }

    @Override
    public void hideSubPage() {
        mSubPage.setVisibility(View.GONE);
    }

    @Override
    public void setAddDeviceName(String deviceName) {
        // The name goes both to the connect page label and to the success page's name, which is
        // the text the rename sends.
        mDeviceName.setText(deviceName);
        mDeviceName.setVisibility(View.VISIBLE);
        mSuccessName.setText(deviceName);
    }

    @Override
    public void showNetWorkFailurePage() {
        showFailurePage();
        // Set after showFailurePage, which writes the general tip, so the network text is the one
        // that stays.
        mFailureTip.setText(R.string.ty_bind_network_failure_tip);
    }
}
