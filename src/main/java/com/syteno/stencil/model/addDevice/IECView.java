/*
 * View contract for Wi-Fi entry: SSID and password fields, a no-Wi-Fi state and a 5G tip.
 */
package com.syteno.stencil.model.addDevice;

import com.tuya.smart.android.mvp.view.IView;

public interface IECView extends IView {
    void showNoWifi();
    void setWifiSSID(String ssid);
    void setWifiPass(String pass);
    void show5gTip();
    void hide5gTip();
    String getWifiPass();
}
