package com.tuya.smart.sdk.api.share;

import com.tuya.smart.android.user.api.IModifyShareCallback;

/**
 * Result of renaming a member ({@link ITuyaMember#modifyMemberName},
 * {@link ITuyaMember#modifyReceiveMemberName}).
 */
public interface IModifyMemberNameCallback extends IModifyShareCallback {
}
