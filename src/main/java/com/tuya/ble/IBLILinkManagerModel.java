package com.tuya.ble;

import com.tuya.ble.bean.BLEDevInfoBean;

/**
 * Per-device link model exposing identity, login key and connection state.
 */
public interface IBLILinkManagerModel {
    void setDevInfo(BLEDevInfoBean devInfo);
    boolean isConnected();
    String getVirtualId();
    void bindDevInfo(BLEDevInfoBean devInfo);
    String getUuid();
    String getAddress();
    byte[] transformBytes(byte[] bytes);

    String getDevName();

    String getLoginKey();
    void setVirtualId(String virtualId);

}
