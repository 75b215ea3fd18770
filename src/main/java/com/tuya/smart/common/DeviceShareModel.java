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
 * Every sharing operation here is a native method with no Java body, so a change in behavior is
 * made in the bound bodies, not in this file. An unbound native method throws UnsatisfiedLinkError
 * when called.
 */
public class DeviceShareModel extends BaseModel implements ITuyaDeviceShare {

    private DeviceShareBusiness shareHelper;

    static {
        // Binds the natively implemented method bodies by id.
        fixHelper.fixfunc(new int[]{4756, 4757, 4758, 4759, 4760, 4761, 4762, 4763, 4764, 4765, 4766, 4767, 4768, 4769,
                4770, 4771, 4772, 4773, 4774, 4775});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    public DeviceShareModel(Context context, SafeHandler mHandler) {
        super(context, mHandler);
    }

    /**
     * Shares devices and groups with one account in a single call; isFoever keeps its spelling as
     * it stands. DeviceShareModel$3 is the only listener typed for IAddShareCallback, and its
     * handlers take a Long.
     */
    @Override
    public native void addShare(String name, String userAccount, List<String> devIds, List<Long> groupIds, boolean isFoever, IAddShareCallback callback) ;

    @Override
    public native void addShareUserForGroup(String name, String userAccount, long groupId, IResultCallback callback) ;

    @Override
    public native void queryShareReceivedUserList(IQueryReceivedShareUserListCallback callback) ;

    @Override
    public native void queryUserShareList(IQueryUserShareListCallback callback) ;

    @Override
    public native void getUserShareInfo(long shareId, IGetUserShareInfoCallback callback) ;

    @Override
    public native void removeUserShare(long shareId, IResultCallback callback);

    /**
     * Takes a user id, while removeUserShare takes a share id. Both are long, so the types do not
     * catch one passed for the other.
     */
    @Override
    public native void removeReceivedUserShare(long userId, IResultCallback callback);

    @Override
    public native void queryDevShareUserList(String devId, IQueryDevShareUserListCallback callback);

    @Override
    public native void addDevShare(String devId, long userId, IResultCallback callback);

    @Override
    public native void removeDevShare(String devId, long userId, IResultCallback callback) ;

    @Override
    public native void queryGroupShareUserList(long groupId, IQueryGroupShareUserListCallback callback);

    @Override
    public native void addGroupShare(long groupId, long userId, IResultCallback callback);

    @Override
    public native void removeGroupShare(long groupId, long userId, IResultCallback callback);

    /**
     * Unlike addShare, this takes a country code with the account, and no name or group ids.
     */
    @Override
    public native void addShareUserForDevs(String userAccount, String countryCode, List<String> devIds, IResultCallback callback) ;

    @Override
    public native void getReceivedShareInfo(long sharedId, IGetReceivedShareInfoCallback callback);

    @Override
    public native void renameShareUsername(long userId, String name, IResultCallback callback);

    @Override
    public native void renameReceivedShareUsername(long userId, String name, IResultCallback callback);

    @Override
    public native void setShareFuture(long shareId, boolean isFoever, IResultCallback callback);


    @Override
    public native void onDestroy() ;

}
