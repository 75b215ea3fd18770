/*
 * QueryShareListener calls it, passing either the PersonBean list as received or the response's
 * error code and message.
 */
package com.tuya.smart.android.user.api;

import com.tuya.smart.android.user.bean.PersonBean;

import java.util.ArrayList;

/**
 * Result of listing the members this user shares with.
 */
public interface IQueryShareCallback {

    void onSuccess(ArrayList<PersonBean> persons);

    void onError(String code, String error);
}
