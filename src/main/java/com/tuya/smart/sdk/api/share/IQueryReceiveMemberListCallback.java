package com.tuya.smart.sdk.api.share;

import com.tuya.smart.android.user.api.IQueryGroupReceiveCallback;

/**
 * Result of {@link ITuyaMember#queryReceiveMemberList}: the users who share with this user.
 */
public interface IQueryReceiveMemberListCallback extends IQueryGroupReceiveCallback {
}
