package com.tuya.ble;

import com.tuya.ble.bean.BLEDevInfoBean;

/**
 * Per-device link model: identity, login key, session key, and the cloud register/active steps of a
 * first configuration.
 */
public interface IBLILinkManagerModel {
    void setDevInfo(BLEDevInfoBean devInfo);
    boolean isFirstConfig();
    String getVirtualId();
    void active(BLEDevInfoBean devInfo);
    String getUuid();
    String getAddress();
    byte[] getAesKey(byte[] random);

    String getDevName();

    String getLoginKey();
    void register(String authKey);

    String getPairId();

}
