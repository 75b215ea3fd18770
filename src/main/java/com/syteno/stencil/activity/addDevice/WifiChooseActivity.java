/*
 * Collects the Wi-Fi password for device setup and leaves the logic to WifiConfigPresenter, which
 * drives the page through the IECView callbacks. onResume asks the presenter to check Wi-Fi each
 * time the screen returns, so a change made in system settings shows up. setWifiSSID and
 * showNoWifi switch between the network page and the no-Wi-Fi page. Activity results go straight
 * to the presenter, and onDestroy tears it down before the activity.
 */
package com.syteno.stencil.activity.addDevice;

import android.content.Intent;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.syteno.stencil.R;
import com.syteno.stencil.activity.base.BaseActivity;
import com.syteno.stencil.model.addDevice.IECView;

import unnamed.ToastHelper;
import unnamed.WifiConfigPresenter;

/**
 * Wi-Fi entry screen of the EZ and AP flows (extra config_mode, 1 for EZ, 0 for AP): shows the
 * network the phone is on, takes its password and goes on to the configuration screen, whose
 * result WifiConfigPresenter passes back to the tip screen.
 */
public class WifiChooseActivity extends BaseActivity implements IECView {

    /**
     * Created at the end of onCreate; onResume always follows onCreate, so checkWifi finds it set.
     */
    private WifiConfigPresenter mPresenter;
    private TextView mSsidView;
    private EditText mPasswordView;
    private View m5gTip;
    private View mWifiPage;
    private View mNoWifiPage;

    @Override
    protected String getPageName() {
        return "WifiChooseActivity";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wifi_choose);
        setTitle(getString(R.string.ty_wifi_choose_title));
        setDisplayHomeAsUpEnabled();
        mSsidView = (TextView) findViewById(R.id.tv_wifi_ssid);
        mPasswordView = (EditText) findViewById(R.id.et_wifi_pass);
        m5gTip = findViewById(R.id.tv_wifi_5g_tip);
        mWifiPage = findViewById(R.id.ll_wifi_page);
        mNoWifiPage = findViewById(R.id.ll_no_wifi_page);
        CheckBox showPassword = (CheckBox) findViewById(R.id.cb_wifi_show_pass);
        showPassword.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // HideReturnsTransformationMethod shows the password as typed; unchecking masks it
                // again.
                mPasswordView.setTransformationMethod(isChecked ? HideReturnsTransformationMethod.getInstance()
                        : PasswordTransformationMethod.getInstance());
                // Changing the transformation can move the cursor, so it is put back after the
                // last character.
                mPasswordView.setSelection(mPasswordView.getText().length());
            }
        });
        ((Button) findViewById(R.id.bt_wifi_next)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.connectWifi();
            }
        });
        findViewById(R.id.bt_wifi_settings).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.openWifiSettings();
            }
        });
        // Built after the listeners are set, which is fine because they use it only on a click,
        // after onCreate has returned.
        mPresenter = new WifiConfigPresenter(this, this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, so the SSID shown is the current network after the
        // user leaves and comes back.
        mPresenter.checkWifi();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The presenter sees every result, whatever its request code, after super has handled it.
        mPresenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        mPresenter.onDestroy();
        super.onDestroy();
    }

    @Override
    public void showNoWifi() {
        // showNoWifi and setWifiSSID each hide the other page, so exactly one of the two is
        // visible after either call.
        mWifiPage.setVisibility(View.GONE);
        mNoWifiPage.setVisibility(View.VISIBLE);
    }

    @Override
    public void setWifiSSID(String ssid) {
        mNoWifiPage.setVisibility(View.GONE);
        mWifiPage.setVisibility(View.VISIBLE);
        mSsidView.setText(ssid);
    }

    @Override
    public void setWifiPass(String pass) {
        mPasswordView.setText(pass);
        // The cursor goes after the prefilled password, so typing adds to its end.
        mPasswordView.setSelection(mPasswordView.getText().length());
    }

    @Override
    public void show5gTip() {
        m5gTip.setVisibility(View.VISIBLE);
    }

    @Override
    public void hide5gTip() {
        m5gTip.setVisibility(View.GONE);
    }

    @Override
    public String getWifiPass() {
        return mPasswordView.getText().toString();
    }

    @Override
    public void showToast(String msg) {
        ToastHelper.showToast(this, msg);
    }
}
