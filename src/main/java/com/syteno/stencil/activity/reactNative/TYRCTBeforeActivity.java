/*
 * Setup screen for opening the React Native device panel. initParams loads the last UI path,
 * device id, gateway id and debug flag from SharedPrefs, and the packager host from the default
 * preferences; initView then copies these into the inputs, so the two must run in that order. The
 * open-panel menu item trims and saves the edited values, then starts TYRCTSmartPanelActivity with
 * them as extras. The packager ip has its own path: saveIp lets helpers in this package reach
 * setIp, which stores the host with the port, and getIp strips the port off again.
 */
package com.syteno.stencil.activity.reactNative;

import a.does.not.Exists0;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ali.fixHelper;
import com.tuya.smart.widget.SwitchButton;
import com.syteno.stencil.R;
import com.syteno.stencil.activity.base.BaseActivity;

import unnamed.SharedPrefs;

/**
 * TYRCTSmartPanelActivity前一个Activity，简易的RN入口
 */
public class TYRCTBeforeActivity extends BaseActivity {

    private static final String TAG = "TYRCTBeforeActivity";
    private static final String TYRCT_UI_PATH = "tyrct_ui_path";
    private static final String TYRCT_DEVICE_ID = "tyrct_device_id";
    private static final String TYRCT_GW_ID = "tyrct_gw_id";
    /**
     * Also read by TYRCTSmartPanelActivity.getUseDeveloperSupport, so both screens share this
     * SharedPrefs flag.
     */
    public static final String TYRCT_IS_RN_DEBUG = "tyrct_is_rn_debug";
    /**
     * setIp writes this key twice, to the default preferences and to SharedPrefs, with the same
     * host value.
     */
    public static final String TYRCT_DEBUG_HTTP_HOST = "debug_http_host";
    /**
     * Added when saving and removed when reading. For example, saving "devbox" stores
     * "devbox:8081", and getIp turns that back into "devbox".
     */
    private static final String TYRCT_PORT = ":8081";

    static {
        fixHelper.fixfunc(new int[]{26391, 26392, 26393, 26394, 26395, 26396, 26397, 26398, 26399, 26400});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    /**
     * Package-level entry to the private setIp, for helper classes in this package that hold this
     * activity.
     */
    static void saveIp(TYRCTBeforeActivity activity, String ip) {
        activity.setIp(ip);
    }

    @Override
    protected String getPageName() {
        return TAG;
    }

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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tyrct_before);
        setTitle(R.string.tyrct_title);
        // The toolbar keeps its own menu (it is not made the action bar).
        setDisplayHomeAsUpEnabled(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // The order matters: initView writes the values that initParams loaded into the inputs,
        // and initMenu's item later reads them back from those inputs.
        initParams();
        initView();
        initMenu();
    }

    /**
     * The values of the last panel opened from here.
     */
    private void initParams() {
        mUiPath = SharedPrefs.getString(TYRCT_UI_PATH);
        mDeviceId = SharedPrefs.getString(TYRCT_DEVICE_ID);
        mGwId = SharedPrefs.getString(TYRCT_GW_ID);
        // Defaults to false when nothing has been saved yet.
        mIsRnDebug = SharedPrefs.getBoolean(TYRCT_IS_RN_DEBUG, false);
        mRnIp = getIp();
    }


    /**
     * 初始化UI
     */
    private void initView() {
        mUiPathET = (EditText) findViewById(R.id.et_ui_path);
        mDeviceIdET = (EditText) findViewById(R.id.et_device_id);
        mGwIdET = (EditText) findViewById(R.id.et_gw_id);
        mRnIpET = (EditText) findViewById(R.id.et_rn_ip);
        mRnIpSubmitTV = (TextView) findViewById(R.id.tv_rn_ip_submit);
        mRnDebugSB = (SwitchButton) findViewById(R.id.sb_rn_debug);
        SwitchButton universalSB = (SwitchButton) findViewById(R.id.sb_universal_panel);

        mUiPathET.setText(mUiPath);
        mDeviceIdET.setText(mDeviceId);
        mGwIdET.setText(mGwId);
        mRnIpET.setText(mRnIp);
        mRnDebugSB.initChecked(mIsRnDebug);
        // The universal-panel flag is kept per device by appending the device id to the key.
        // Device "abc" reads "tyrct_universal_panelabc". The id used is the one loaded at start,
        // not one typed in later.
        universalSB.initChecked(SharedPrefs.getBoolean("tyrct_universal_panel" + mDeviceId, false));

        mRnDebugSB.setOnCheckedChangeListener(new TYRCTDebugSwitchListener(this));
        mRnIpSubmitTV.setOnClickListener(new TYRCTIpSubmitClickListener(this));
        universalSB.setOnCheckedChangeListener(new TYRCTUniversalPanelSwitchListener(this));
    }

    /**
     * The packager host React Native's developer support uses, without the port.
     */
    private String getIp() {
        String host = PreferenceManager.getDefaultSharedPreferences(this)
                .getString(TYRCT_DEBUG_HTTP_HOST, "");
        // Only an exact ":8081" suffix is removed. "devbox:8081" becomes "devbox", "devbox:9000"
        // comes back unchanged, and an unset preference gives "".
        return host.endsWith(TYRCT_PORT) ? host.substring(0, host.length() - TYRCT_PORT.length()) : host;
    }

    /**
     * Saves the packager host where React Native's developer support reads it ("debug_http_host"
     * in the default preferences), with the packager port; an empty ip clears it.
     */
    private void setIp(String ip) {
        // Null becomes empty and blanks are trimmed. An all-blank entry therefore clears the host
        // instead of storing spaces followed by ":8081".
        mRnIp = ip == null ? "" : ip.trim();
        String host = TextUtils.isEmpty(mRnIp) ? "" : mRnIp + TYRCT_PORT;
        // apply writes to disk in the background, but reads from the same preferences see the new
        // host at once.
        PreferenceManager.getDefaultSharedPreferences(this).edit()
                .putString(TYRCT_DEBUG_HTTP_HOST, host).apply();
        SharedPrefs.putString(TYRCT_DEBUG_HTTP_HOST, host);
    }


    private void initMenu() {
        setMenu(R.menu.menu_tyrct_before, new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Only the open-panel item is handled. Returning false reports any other item as
                // not handled.
                if (item.getItemId() == R.id.action_open_panel) {
                    gotoTYRCTSmartPanel();
                    return true;
                }
                return false;
            }
        });
    }

    private void saveParams() {
        // Trimmed before saving, so both the panel and the next visit see the values without
        // surrounding blanks.
        mUiPath = mUiPathET.getText().toString().trim();
        mDeviceId = mDeviceIdET.getText().toString().trim();
        mGwId = mGwIdET.getText().toString().trim();
        // The debug flag is taken from the switch's state at this moment.
        mIsRnDebug = mRnDebugSB.isChecked();
        SharedPrefs.putString(TYRCT_UI_PATH, mUiPath);
        SharedPrefs.putString(TYRCT_DEVICE_ID, mDeviceId);
        SharedPrefs.putString(TYRCT_GW_ID, mGwId);
        SharedPrefs.putBoolean(TYRCT_IS_RN_DEBUG, mIsRnDebug);
    }

    /**
     * Opens the panel with the entered values; with debug on, the bundle comes from the packager
     * instead of the downloaded UI.
     */
    private void gotoTYRCTSmartPanel() {
        // Saving first means the next visit to this screen starts from the values the panel was
        // opened with.
        saveParams();
        Intent intent = new Intent(this, TYRCTSmartPanelActivity.class);
        intent.putExtra(TYRCTSmartPanelActivity.EXTRA_UIPATH, mUiPath);
        intent.putExtra(TYRCTSmartPanelActivity.EXTRA_DEVID, mDeviceId);
        intent.putExtra(TYRCTSmartPanelActivity.EXTRA_GWID, mGwId);
        // The panel turns developer support on whenever this extra is true, whatever
        // AppConfig.debugEnabled is.
        intent.putExtra(TYRCTSmartPanelActivity.EXTRA_DEBUG, mIsRnDebug);
        startActivity(intent);
    }


}
