/*
 * Uses DevShareUserBean like the device variant, one entry per user; failure gives a string code
 * and text.
 */
package com.tuya.smart.sdk.api;

import com.tuya.smart.sdk.bean.DevShareUserBean;

import java.util.List;

/**
 * Result of listing the users one group is shared with.
 */
public interface IQueryGroupShareUserListCallback {

    void onSuccess(List<DevShareUserBean> list);

    void onError(String code, String error);
}
