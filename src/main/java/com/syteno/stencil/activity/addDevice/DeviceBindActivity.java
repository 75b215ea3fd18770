package com.syteno.stencil.activity.addDevice;

import android.os.Bundle;

import com.syteno.stencil.activity.base.BaseActivity;
import com.syteno.stencil.model.addDevice.IECBindView;

import unnamed.DeviceBindPresenter;

/**
 * Screen of one EZ/AP configuration run (config_mode, config_ssid and config_password come in the
 * Intent): a connect page with a countdown and the steps reached, then a success page (rename,
 * share, finish) or a failure page. DeviceBindPresenter drives it; the result codes 1012/1013/1015/
 * 1016 go back to the Wi-Fi screen. Subclasses bind several devices (MultiEZConifgActivity) or a
 * scanned gateway (DeviceScanBindActivity).
 */
public class DeviceBindActivity extends BaseActivity implements IECBindView {

    protected DeviceBindPresenter mPresenter;

    public DeviceBindActivity() {
    }

    @Override
    protected native String getPageName();

    @Override
    protected native void onCreate(Bundle savedInstanceState);

    /**
     * Finds the pages and buttons of the layout.
     */
    protected native void initView();

    /**
     * Creates the presenter for this screen.
     */
    protected native void initPresenter();

    /**
     * Starts the configuration run (token, activator, countdown).
     */
    protected native void startConfig();

    /**
     * "Finish" on the success page: closes the add-device flow.
     */
    public native void onClickFinish();

    /**
     * "Share" on the success page: shares the new device(s) with other users.
     */
    public native void onClickShare();

    @Override
    protected native void onDestroy();

    @Override
    public native void showSubPage();

    @Override
    public native void showSuccessPage();

    @Override
    public native void showFailurePage();

    @Override
    public native void setConnectProgress(float fProgress, int leftTime);

    @Override
    public native void showConnectPage();

    @Override
    public native void showDeviceFindTip(String ssid);

    @Override
    public native void showBindDeviceSuccessTip();

    @Override
    public native void showBindDeviceSuccessFinalTip();

    @Override
    public native void showConfigSuccessTip();

    @Override
    public native void hideMainPage();

    @Override
    public native void hideSubPage();

    @Override
    public native void setAddDeviceName(String deviceName);

    @Override
    public native void showNetWorkFailurePage();
}
