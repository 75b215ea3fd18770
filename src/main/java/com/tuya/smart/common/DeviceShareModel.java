/*
 * Exposes the device and group sharing API as a model whose calls are all asynchronous: each
 * public method wraps the caller's callback in a new listener built with this model and passes it,
 * with the arguments unchanged, to the one shared helper. No method returns data, so results and
 * errors reach the caller only through the callback it passed. The helper is made in the
 * constructor and released in onDestroy, after the base model, so every request in the model's
 * lifetime goes through that one object.
 */
package com.tuya.smart.common;

import a.does.not.Exists0;

import android.content.Context;
import android.os.Build;

import com.ali.fixHelper;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.android.user.api.IAddShareCallback;
import com.tuya.smart.sdk.api.IGetReceivedShareInfoCallback;
import com.tuya.smart.sdk.api.IGetUserShareInfoCallback;
import com.tuya.smart.sdk.api.IQueryDevShareUserListCallback;
import com.tuya.smart.sdk.api.IQueryGroupShareUserListCallback;
import com.tuya.smart.sdk.api.IQueryReceivedShareUserListCallback;
import com.tuya.smart.sdk.api.IQueryUserShareListCallback;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.api.ITuyaDeviceShare;

import java.util.List;

/**
 * Every sharing operation here is one request of DeviceShareBusiness; its listener
 * (one of the DeviceShare*Listener classes) hands the outcome to the caller's callback.
 */
public class DeviceShareModel extends BaseModel implements ITuyaDeviceShare {

    /**
     * Assigned only in the constructor and used by every sharing method, while each request gets
     * its own new listener.
     */
    private DeviceShareBusiness shareHelper;

    static {
        // Binds the natively implemented method bodies by id.
        fixHelper.fixfunc(new int[]{4756, 4757, 4758, 4759, 4760, 4761, 4762, 4763, 4764, 4765, 4766, 4767, 4768, 4769,
                4770, 4771, 4772, 4773, 4774, 4775});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    /**
     * The context and handler go to BaseModel untouched; the helper's constructor is given neither
     * of them.
     */
    public DeviceShareModel(Context context, SafeHandler mHandler) {
        super(context, mHandler);
        shareHelper = new DeviceShareBusiness();
    }

    /**
     * Shares devices and groups with one account in a single call; isFoever keeps its spelling as
     * it stands. DeviceShareAddListener is the only listener typed for IAddShareCallback, and its
     * handlers take a Long.
     */
    @Override
    public void addShare(String countryCode, String userAccount, List<String> devIds, List<Long> groupIds, boolean isFoever, IAddShareCallback callback) {
        shareHelper.a(countryCode, userAccount, devIds, groupIds, isFoever, new DeviceShareAddListener(this, callback));
    }

    /**
     * Adds one account to one group by id, reporting through a plain IResultCallback rather than
     * IAddShareCallback.
     */
    @Override
    public void addShareUserForGroup(String countryCode, String userAccount, long groupId, IResultCallback callback) {
        shareHelper.a(countryCode, userAccount, groupId, new DeviceShareAddUserForGroupListener(this, callback));
    }

    /**
     * Like queryUserShareList below, this passes nothing but the listener; the two differ only in
     * which helper method and listener they use.
     */
    @Override
    public void queryShareReceivedUserList(IQueryReceivedShareUserListCallback callback) {
        shareHelper.b(new DeviceShareReceivedUserListListener(this, callback));
    }

    @Override
    public void queryUserShareList(IQueryUserShareListCallback callback) {
        shareHelper.a(new DeviceShareUserListListener(this, callback));
    }

    @Override
    public void getUserShareInfo(long shareId, IGetUserShareInfoCallback callback) {
        shareHelper.b(shareId, new DeviceShareUserInfoListener(this, callback));
    }

    @Override
    public void removeUserShare(long shareId, IResultCallback callback) {
        shareHelper.c(shareId, new DeviceShareRemoveUserListener(this, callback));
    }

    /**
     * Takes the id of a share this user received, as the received list gives it; removeUserShare
     * takes the id of a share this user sent.
     */
    @Override
    public void removeReceivedUserShare(long userId, IResultCallback callback) {
        shareHelper.d(userId, new DeviceShareRemoveReceivedListener(this, callback));
    }

    /**
     * Per-device calls name the device by its string id and the other user by a numeric id,
     * whereas addShare names the user by country code and account.
     */
    @Override
    public void queryDevShareUserList(String devId, IQueryDevShareUserListCallback callback) {
        shareHelper.a(devId, new DeviceShareDevUserListListener(this, callback));
    }

    @Override
    public void addDevShare(String devId, long userId, IResultCallback callback) {
        shareHelper.a(devId, userId, new DeviceShareAddDevListener(this, callback));
    }

    @Override
    public void removeDevShare(String devId, long userId, IResultCallback callback) {
        shareHelper.b(devId, userId, new DeviceShareRemoveDevListener(this, callback));
    }

    @Override
    public void queryGroupShareUserList(long groupId, IQueryGroupShareUserListCallback callback) {
        // This a(long, listener) and the a(String, listener) in queryDevShareUserList are separate
        // overloads chosen by the first argument's type.
        shareHelper.a(groupId, new DeviceShareGroupUserListListener(this, callback));
    }

    @Override
    public void addGroupShare(long groupId, long userId, IResultCallback callback) {
        // Likewise, a(long, long, listener) here and a(String, long, listener) in addDevShare are
        // separate overloads, so changing groupId's type would select another one.
        shareHelper.a(groupId, userId, new DeviceShareAddGroupListener(this, callback));
    }

    @Override
    public void removeGroupShare(long groupId, long userId, IResultCallback callback) {
        shareHelper.b(groupId, userId, new DeviceShareRemoveGroupListener(this, callback));
    }

    /**
     * Unlike addShare, this takes no group ids and no flag for devices added later.
     */
    @Override
    public void addShareUserForDevs(String countryCode, String userAccount, List<String> devIds, IResultCallback callback) {
        shareHelper.a(countryCode, userAccount, devIds, new DeviceShareAddUserForDevsListener(this, callback));
    }

    @Override
    public void getReceivedShareInfo(long sharedId, IGetReceivedShareInfoCallback callback) {
        shareHelper.e(sharedId, new DeviceShareReceivedInfoListener(this, callback));
    }

    @Override
    public void renameShareUsername(long userId, String name, IResultCallback callback) {
        // Both rename methods take the same (long, String) arguments; which side of the share is
        // renamed depends only on the helper method and listener chosen.
        shareHelper.a(userId, name, new DeviceShareRenameUserListener(this, callback));
    }

    @Override
    public void renameReceivedShareUsername(long userId, String name, IResultCallback callback) {
        shareHelper.b(userId, name, new DeviceShareRenameReceivedUserListener(this, callback));
    }

    /**
     * Sets the same isFoever flag that addShare takes, but on an existing share instead of at
     * creation.
     */
    @Override
    public void setShareFuture(long shareId, boolean isFoever, IResultCallback callback) {
        shareHelper.a(shareId, isFoever, new DeviceShareSetFutureListener(this, callback));
    }


    @Override
    public void onDestroy() {
        // Releases the base model first and then the helper made in the constructor.
        super.onDestroy();
        shareHelper.onDestroy();
    }

}
