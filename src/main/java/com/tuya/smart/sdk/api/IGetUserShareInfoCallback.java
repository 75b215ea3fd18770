/*
 * Success carries one UserShareInfoBean; failure carries a string code and error text.
 */
package com.tuya.smart.sdk.api;

import com.tuya.smart.sdk.bean.UserShareInfoBean;

/**
 * Result of reading one share this user sent: the devices and groups it covers.
 */
public interface IGetUserShareInfoCallback {

    void onSuccess(UserShareInfoBean bean);

    void onError(String code, String error);
}
