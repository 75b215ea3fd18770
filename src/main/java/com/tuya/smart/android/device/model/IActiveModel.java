/*
 * Declares only the contract: two setters store the inputs an implementation's active() can use,
 * and isGWExists answers a yes/no query about the gateway.
 */
package com.tuya.smart.android.device.model;

import com.tuya.smart.android.hardware.intranet.bean.APConfigBean;
import com.tuya.smart.android.mvp.model.IModel;

/**
 * Activation of a gateway found in AP mode: the Wi-Fi settings to hand it, the gateway id once LAN
 * discovery sees it, and the activation itself.
 */
public interface IActiveModel extends IModel {

    void setApConfig(APConfigBean apConfigBean);

    void setGwId(String gwId);

    boolean isGWExists();

    void active();
}
