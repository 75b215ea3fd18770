/*
 * View contract for a device binding flow: switching main, sub, connect, success and failure
 * pages, connection progress with time left, and tips.
 */
package com.syteno.stencil.model.addDevice;

public interface IECBindView {
    void showSubPage();
    void showSuccessPage();
    void showFailurePage();
    void setConnectProgress(float fProgress, int leftTime);
    void showConnectPage();
    void showDeviceFindTip(String ssid);
    void showBindDeviceSuccessTip();
    void showBindDeviceSuccessFinalTip();
    void showConfigSuccessTip();
    void hideMainPage();
    void hideSubPage();
    void setAddDeviceName(String deviceName);
    void showNetWorkFailurePage();

}
