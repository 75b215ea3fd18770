/*
 * Success carries one UserReceivedShareInfoBean; failure carries a string code and error text.
 */
package com.tuya.smart.sdk.api;

import com.tuya.smart.sdk.bean.UserReceivedShareInfoBean;

/**
 * Result of reading one share this user received: the devices and groups it covers.
 */
public interface IGetReceivedShareInfoCallback {

    void onSuccess(UserReceivedShareInfoBean bean);

    void onError(String code, String error);
}
