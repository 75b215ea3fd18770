/*
 * QueryGroupReceiveMemberListener calls it. onSuccess gets the reply list unchanged, and onError
 * gets the BusinessResponse's code and message.
 */
package com.tuya.smart.android.user.api;

import com.tuya.smart.android.user.bean.GroupReceivedMemberBean;

import java.util.ArrayList;

/**
 * Result of listing the users who share with this user, each with the shared devices.
 */
public interface IQueryGroupReceiveCallback {

    void onSuccess(ArrayList<GroupReceivedMemberBean> members);

    void onError(String code, String error);
}
