package com.tuya.smart.sdk.api.share;

import com.tuya.smart.android.user.api.IQueryShareCallback;

/**
 * Result of {@link ITuyaMember#queryMemberList}: the family members this user shares with.
 */
public interface IQueryMemberListCallback extends IQueryShareCallback {
}
