/*
 * Covers both directions of sharing: calls on shares this user sent and, with Received in the
 * name, on shares sent to this user. Shares are addressed by a long shareId, users by a long
 * userId and devices by a string id. Every call answers through a callback, and onDestroy releases
 * the object.
 */
package com.tuya.smart.sdk.api;

import com.tuya.smart.android.user.api.IAddShareCallback;

import java.util.List;

/**
 * Device and group sharing between users: who shares with whom, which devices and groups a
 * share covers, and the names users give each other.
 */
public interface ITuyaDeviceShare {

    /**
     * Shares the devices and groups with one account; forever keeps sharing devices added later.
     */
    void addShare(String countryCode, String userAccount, List<String> devIds, List<Long> groupIds, boolean forever, IAddShareCallback callback);

    /**
     * Unlike addShare, this gives the account devices only, with no groups and no forever flag.
     */
    void addShareUserForDevs(String countryCode, String userAccount, List<String> devIds, IResultCallback callback);

    /**
     * Takes a single group by its long id; the result comes back without data.
     */
    void addShareUserForGroup(String countryCode, String userAccount, long groupId, IResultCallback callback);

    /**
     * The users who share with this user.
     */
    void queryShareReceivedUserList(IQueryReceivedShareUserListCallback callback);

    /**
     * The users this user shares with.
     */
    void queryUserShareList(IQueryUserShareListCallback callback);

    void getUserShareInfo(long shareId, IGetUserShareInfoCallback callback);

    void getReceivedShareInfo(long shareId, IGetReceivedShareInfoCallback callback);

    void removeUserShare(long shareId, IResultCallback callback);

    /**
     * Takes a userId, not a shareId as removeUserShare does.
     */
    void removeReceivedUserShare(long userId, IResultCallback callback);

    void queryDevShareUserList(String devId, IQueryDevShareUserListCallback callback);

    void addDevShare(String devId, long userId, IResultCallback callback);

    void removeDevShare(String devId, long userId, IResultCallback callback);

    void queryGroupShareUserList(long groupId, IQueryGroupShareUserListCallback callback);

    void addGroupShare(long groupId, long userId, IResultCallback callback);

    void removeGroupShare(long groupId, long userId, IResultCallback callback);

    void renameShareUsername(long userId, String name, IResultCallback callback);

    void renameReceivedShareUsername(long userId, String name, IResultCallback callback);

    /**
     * Changes the forever flag of an existing share, the flag that addShare sets when the share is
     * made.
     */
    void setShareFuture(long shareId, boolean forever, IResultCallback callback);

    void onDestroy();
}
