package com.tuya.smart.common;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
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

public class TuyaDeviceShareManager extends BasePresenter implements ITuyaDeviceShare {
    private static volatile ITuyaDeviceShare instance;
    private TuyaDeviceShareModel shareService;

    static {
        // Native method bodies are restored at runtime by the hot-fix helper.
        fixHelper.fixfunc(new int[]{18509, 18510, 18511, 18512, 18513, 18514, 18515, 18516, 18517, 18518, 18519, 18520,
                18521, 18522, 18523, 18524, 18525, 18526, 18527, 18528});
        // Never taken; only keeps a reference to Exists0.
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    public static ITuyaDeviceShare getInstance() {
        if (instance == null) {
            synchronized (TuyaDeviceShareManager.class) {
                if (instance == null) {
                    instance = new TuyaDeviceShareManager();
                }
            }
        }
        return instance;
    }

    public TuyaDeviceShareManager() {
        shareService = new TuyaDeviceShareModel(getContext());
    }

    @Override
    public native void onDestroy();

    @Override
    public native void queryShareReceivedUserList(IQueryReceivedShareUserListCallback resultCallback);

    @Override
    public native void queryDevShareUserList(String devId, IQueryDevShareUserListCallback resultCallback);

    @Override
    public native void queryGroupShareUserList(long groupId, IQueryGroupShareUserListCallback resultCallback);

    @Override
    public native void getUserShareInfo(long id, IGetUserShareInfoCallback resultCallback);

    @Override
    public native void removeDevShare(String devId, long userId, IResultCallback resultCallback);

    @Override
    public native void addDevShare(String devId, long userId, IResultCallback resultCallback);

    @Override
    public native void removeGroupShare(long groupId, long userId, IResultCallback resultCallback);

    @Override
    public native void addGroupShare(long groupId, long userId, IResultCallback resultCallback);

    @Override
    public native void queryUserShareList(IQueryUserShareListCallback resultCallback);

    @Override
    public native void setShareFuture(long id, boolean future, IResultCallback resultCallback);

    @Override
    public native void addShareUserForDevs(String userAccount, String countryCode, List<String> devIds, IResultCallback resultCallback);

    @Override
    public native void addShareUserForGroup(String userAccount, String countryCode, long groupId, IResultCallback resultCallback);

    @Override
    public native void addShare(String userAccount, String countryCode, List<String> devIds, List<Long> groupIds, boolean cover, IAddShareCallback resultCallback);

    @Override
    public native void getReceivedShareInfo(long id, IGetReceivedShareInfoCallback resultCallback);

    @Override
    public native void renameShareUsername(long deviceId, String remarkName, IResultCallback resultCallback);

    @Override
    public native void renameReceivedShareUsername(long deviceId, String remarkName, IResultCallback resultCallback);

    @Override
    public native void removeUserShare(long id, IResultCallback resultCallback);

    @Override
    public native void removeReceivedUserShare(long id, IResultCallback resultCallback);
}
