/*
 * Gives shared access to device and group sharing operations. getInstance lazily creates one
 * manager. Every query, add, remove and rename call is handed unchanged to the
 * TuyaDeviceShareModel built in the constructor, which does the work and answers through the given
 * callback. onDestroy releases the presenter and the model and then empties the singleton slot.
 */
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
    /**
     * volatile makes the unlocked first check in getInstance see a fully built manager, never one
     * still under construction.
     */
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

    /**
     * The first null check skips the lock once an instance exists. The second check, inside the
     * lock, stops two threads that both saw null from creating two managers.
     */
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

    /**
     * The constructor is public, so managers can also exist outside the singleton slot, each with
     * its own model.
     */
    public TuyaDeviceShareManager() {
        shareService = new TuyaDeviceShareModel(getContext());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        shareService.onDestroy();
        // The next getInstance() starts a new manager, with a model that still answers.
        synchronized (TuyaDeviceShareManager.class) {
            // Only the manager held in the slot clears it, so destroying a separately built or
            // older manager leaves the current instance in place. References obtained before the
            // destroy still point at this manager and its destroyed model.
            if (instance == this) {
                instance = null;
            }
        }
    }

    @Override
    public void queryShareReceivedUserList(IQueryReceivedShareUserListCallback resultCallback) {
        shareService.queryShareReceivedUserList(resultCallback);
    }

    /**
     * This and every call below pass their arguments to the model as they are, with no checks
     * here, so null ids or callbacks reach the model unchanged and results arrive only through the
     * callback.
     */
    @Override
    public void queryDevShareUserList(String devId, IQueryDevShareUserListCallback resultCallback) {
        shareService.queryDevShareUserList(devId, resultCallback);
    }

    /**
     * Groups are addressed by a long id and devices by a String id; the share methods below keep
     * that split.
     */
    @Override
    public void queryGroupShareUserList(long groupId, IQueryGroupShareUserListCallback resultCallback) {
        shareService.queryGroupShareUserList(groupId, resultCallback);
    }

    @Override
    public void getUserShareInfo(long id, IGetUserShareInfoCallback resultCallback) {
        shareService.getUserShareInfo(id, resultCallback);
    }

    @Override
    public void removeDevShare(String devId, long userId, IResultCallback resultCallback) {
        shareService.removeDevShare(devId, userId, resultCallback);
    }

    @Override
    public void addDevShare(String devId, long userId, IResultCallback resultCallback) {
        shareService.addDevShare(devId, userId, resultCallback);
    }

    @Override
    public void removeGroupShare(long groupId, long userId, IResultCallback resultCallback) {
        shareService.removeGroupShare(groupId, userId, resultCallback);
    }

    @Override
    public void addGroupShare(long groupId, long userId, IResultCallback resultCallback) {
        shareService.addGroupShare(groupId, userId, resultCallback);
    }

    @Override
    public void queryUserShareList(IQueryUserShareListCallback resultCallback) {
        shareService.queryUserShareList(resultCallback);
    }

    @Override
    public void setShareFuture(long id, boolean future, IResultCallback resultCallback) {
        shareService.setShareFuture(id, future, resultCallback);
    }

    /**
     * The target user is named by countryCode and userAccount instead of a user id, unlike
     * addDevShare and addGroupShare.
     */
    @Override
    public void addShareUserForDevs(String countryCode, String userAccount, List<String> devIds, IResultCallback resultCallback) {
        shareService.addShareUserForDevs(countryCode, userAccount, devIds, resultCallback);
    }

    @Override
    public void addShareUserForGroup(String countryCode, String userAccount, long groupId, IResultCallback resultCallback) {
        shareService.addShareUserForGroup(countryCode, userAccount, groupId, resultCallback);
    }

    /**
     * devIds, groupIds and cover go to the model together in one call; this class does not
     * interpret cover.
     */
    @Override
    public void addShare(String countryCode, String userAccount, List<String> devIds, List<Long> groupIds, boolean cover, IAddShareCallback resultCallback) {
        shareService.addShare(countryCode, userAccount, devIds, groupIds, cover, resultCallback);
    }

    @Override
    public void getReceivedShareInfo(long id, IGetReceivedShareInfoCallback resultCallback) {
        shareService.getReceivedShareInfo(id, resultCallback);
    }

    @Override
    public void renameShareUsername(long deviceId, String remarkName, IResultCallback resultCallback) {
        shareService.renameShareUsername(deviceId, remarkName, resultCallback);
    }

    @Override
    public void renameReceivedShareUsername(long deviceId, String remarkName, IResultCallback resultCallback) {
        shareService.renameReceivedShareUsername(deviceId, remarkName, resultCallback);
    }

    @Override
    public void removeUserShare(long id, IResultCallback resultCallback) {
        shareService.removeUserShare(id, resultCallback);
    }

    @Override
    public void removeReceivedUserShare(long id, IResultCallback resultCallback) {
        shareService.removeReceivedUserShare(id, resultCallback);
    }
}
