package com.tuya.smart.sdk.api.share;

import com.tuya.smart.android.user.api.IRemoveShareCallback;

/**
 * Result of {@link ITuyaMember#removeMember}.
 */
public interface IRemoveMemberCallback extends IRemoveShareCallback {
}
