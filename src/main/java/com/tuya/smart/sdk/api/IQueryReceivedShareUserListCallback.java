/*
 * Users come as PersonBean, unlike the per-device lists; failure gives a string code and text.
 */
package com.tuya.smart.sdk.api;

import com.tuya.smart.android.user.bean.PersonBean;

import java.util.List;

/**
 * Result of listing the users who share devices with this user.
 */
public interface IQueryReceivedShareUserListCallback {

    void onSuccess(List<PersonBean> list);

    void onError(String code, String error);
}
