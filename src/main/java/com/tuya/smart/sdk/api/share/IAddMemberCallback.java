package com.tuya.smart.sdk.api.share;

import com.tuya.smart.android.user.api.IAddShareCallback;

/**
 * Result of {@link ITuyaMember#addMember}: the new member id, or the cloud's error. The same
 * contract as the user API's add-share callback, which the member facade hands it to.
 */
public interface IAddMemberCallback extends IAddShareCallback {
}
