/*
 * Issues the cloud's device-sharing requests: sharing devices or groups with another account,
 * listing and describing sent and received shares, renaming or ending them, and adding or removing
 * single devices or groups. Every method builds its parameters through params, which fixes version
 * 1.0 and requires a session. It then puts its arguments as post data and hands the request to the
 * inherited asyncRequest or asyncArrayList, along with the type the listener receives. The methods
 * are named only a to e and told apart by parameter types, so the argument types a caller passes
 * decide which action is sent.
 */
package com.tuya.smart.common;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.tuya.smart.android.network.ApiParams;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.user.bean.PersonBean;
import com.tuya.smart.sdk.bean.DevShareUserBean;
import com.tuya.smart.sdk.bean.UserReceivedShareInfoBean;
import com.tuya.smart.sdk.bean.UserShareInfoBean;

import java.util.ArrayList;
import java.util.List;

public class DeviceShareBusiness extends Business {
    static {
        fixHelper.fixfunc(new int[]{18740, 18741, 18742, 18743, 18744, 18745, 18746, 18747, 18748, 18749, 18750, 18751,
                18752, 18753, 18754, 18755, 18756, 18757, 18758});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    /**
     * The cloud's share actions. A share is one relation from this user to another account: its
     * id keys the devices and groups it covers, the names the two users give each other and the
     * "share devices added later" flag.
     */
    public static final String API_SHARE_ADD = "share.add";
    public static final String API_SHARE_DEVICES_TO_ACCOUNT = "share.devices.account.add";
    public static final String API_SHARE_GROUP_TO_ACCOUNT = "share.group.account.add";
    public static final String API_SENT_LIST = "share.sent.list";
    public static final String API_RECEIVED_LIST = "share.received.list";
    public static final String API_SENT_INFO = "share.sent.info";
    public static final String API_RECEIVED_INFO = "share.received.info";
    public static final String API_SENT_REMOVE = "share.sent.remove";
    public static final String API_RECEIVED_REMOVE = "share.received.remove";
    public static final String API_SENT_RENAME = "share.sent.rename";
    public static final String API_RECEIVED_RENAME = "share.received.rename";
    public static final String API_AUTO_SHARING = "share.auto.set";
    public static final String API_DEVICE_USERS = "share.device.users";
    public static final String API_DEVICE_ADD = "share.device.add";
    public static final String API_DEVICE_REMOVE = "share.device.remove";
    public static final String API_GROUP_USERS = "share.group.users";
    public static final String API_GROUP_ADD = "share.group.add";
    public static final String API_GROUP_REMOVE = "share.group.remove";

    /**
     * Every action here is issued at this one version, so changing it changes every request at
     * once.
     */
    private static final String VERSION = "1.0";

    /**
     * Builds the parameters for one action. Every share action needs a logged-in session, so the
     * flag is set once here rather than in each method.
     */
    private static ApiParams params(String api) {
        ApiParams params = new ApiParams(api, VERSION);
        params.setSessionRequire(true);
        return params;
    }

    /**
     * Adds the group to the share.
     */
    public void a(long groupId, long shareId, ResultListener<Boolean> resultListener) {
        // a(long, long) and a(String, long) send different actions. For example, a(5L, 7L, l) adds
        // group 5 to share 7, while a("5", 7L, l) adds device 5 to share 7.
        ApiParams params = params(API_GROUP_ADD);
        params.putPostData("groupId", groupId);
        params.putPostData("shareId", shareId);
        asyncRequest(params, Boolean.class, resultListener);
    }

    /**
     * The users the group is shared with.
     */
    public void a(long groupId, ResultListener<ArrayList<DevShareUserBean>> resultListener) {
        ApiParams params = params(API_GROUP_USERS);
        params.putPostData("groupId", groupId);
        asyncArrayList(params, DevShareUserBean.class, resultListener);
    }

    /**
     * Renames the user of a share this user sent.
     */
    public void a(long shareId, String remark, ResultListener<Boolean> resultListener) {
        // The remark travels under the post key name. The a(long, boolean) overload below sends
        // share.auto.set instead, so the type of the second argument picks between rename and
        // auto-sharing.
        ApiParams params = params(API_SENT_RENAME);
        params.putPostData("shareId", shareId);
        params.putPostData("name", remark);
        asyncRequest(params, Boolean.class, resultListener);
    }

    /**
     * Turns on or off the sharing of devices added later.
     */
    public void a(long shareId, boolean isEnabled, ResultListener<Boolean> resultListener) {
        ApiParams params = params(API_AUTO_SHARING);
        params.putPostData("shareId", shareId);
        params.putPostData("autoSharing", isEnabled);
        asyncRequest(params, Boolean.class, resultListener);
    }

    /**
     * The users this user shares with.
     */
    public void a(ResultListener<java.util.ArrayList<PersonBean>> resultListener) {
        // No post data is added beyond what params sets. The result is parsed as a list of
        // PersonBean.
        asyncArrayList(params(API_SENT_LIST), PersonBean.class, resultListener);
    }

    /**
     * Adds the device to the share.
     */
    public void a(String devId, long shareId, ResultListener<Boolean> resultListener) {
        ApiParams params = params(API_DEVICE_ADD);
        params.putPostData("devId", devId);
        params.putPostData("shareId", shareId);
        asyncRequest(params, Boolean.class, resultListener);
    }

    /**
     * The users the device is shared with.
     */
    public void a(String devId, ResultListener<java.util.ArrayList<DevShareUserBean>> resultListener) {
        ApiParams params = params(API_DEVICE_USERS);
        params.putPostData("devId", devId);
        asyncArrayList(params, DevShareUserBean.class, resultListener);
    }

    /**
     * Shares the group with the account.
     */
    public void a(String countryCode, String account, long groupId, ResultListener<Boolean> resultListener) {
        ApiParams params = params(API_SHARE_GROUP_TO_ACCOUNT);
        params.putPostData("countryCode", countryCode);
        params.putPostData("account", account);
        params.putPostData("groupId", groupId);
        asyncRequest(params, Boolean.class, resultListener);
    }

    /**
     * Shares the devices with the account.
     */
    public void a(String countryCode, String account, List<String> devIds, ResultListener<Boolean> resultListener) {
        // The id list is put as given. a(String, String, long) above shares a single group
        // instead, and the type of the third argument chooses between them.
        ApiParams params = params(API_SHARE_DEVICES_TO_ACCOUNT);
        params.putPostData("countryCode", countryCode);
        params.putPostData("account", account);
        params.putPostData("devIds", devIds);
        asyncRequest(params, Boolean.class, resultListener);
    }

    /**
     * Shares devices and groups with the account; autoSharing shares the devices added later too.
     * Answers the id of the share.
     */
    public void a(String countryCode, String account, List<String> devIds, List<Long> groupIds, boolean autoSharing, ResultListener<Long> resultListener) {
        // Unlike the other actions, this one answers a Long: the id of the new share, which is
        // what the shareId-taking methods here expect.
        ApiParams params = params(API_SHARE_ADD);
        params.putPostData("countryCode", countryCode);
        params.putPostData("account", account);
        params.putPostData("devIds", devIds);
        params.putPostData("groupIds", groupIds);
        params.putPostData("autoSharing", autoSharing);
        asyncRequest(params, Long.class, resultListener);
    }

    /**
     * Removes the group from the share.
     */
    public void b(long groupId, long shareId, ResultListener<Boolean> resultListener) {
        // The b overloads mirror a: b(long, long) removes a group where a(long, long) adds one,
        // and b(String, long) removes a device.
        ApiParams params = params(API_GROUP_REMOVE);
        params.putPostData("groupId", groupId);
        params.putPostData("shareId", shareId);
        asyncRequest(params, Boolean.class, resultListener);
    }

    /**
     * A share this user sent, with the devices and groups it covers.
     */
    public void b(long shareId, ResultListener<UserShareInfoBean> resultListener) {
        ApiParams params = params(API_SENT_INFO);
        params.putPostData("shareId", shareId);
        asyncRequest(params, UserShareInfoBean.class, resultListener);
    }

    /**
     * Renames the user of a share this user received.
     */
    public void b(long shareId, String remark, ResultListener<java.lang.Boolean> resultListener) {
        // Uses the same post keys as the sent-side rename, so only the action name decides which
        // side of the share is renamed.
        ApiParams params = params(API_RECEIVED_RENAME);
        params.putPostData("shareId", shareId);
        params.putPostData("name", remark);
        asyncRequest(params, Boolean.class, resultListener);
    }

    /**
     * The users who share with this user.
     */
    public void b(ResultListener<java.util.ArrayList<PersonBean>> resultListener) {
        asyncArrayList(params(API_RECEIVED_LIST), PersonBean.class, resultListener);
    }

    /**
     * Removes the device from the share {@code shareId}.
     */
    public void b(String devId, long shareId, ResultListener<Boolean> resultListener) {
        ApiParams params = params(API_DEVICE_REMOVE);
        params.putPostData("devId", devId);
        params.putPostData("shareId", shareId);
        asyncRequest(params, Boolean.class, resultListener);
    }

    /**
     * Ends a share this user sent.
     */
    public void c(long shareId, ResultListener<Boolean> resultListener) {
        // Ends the whole share in one call, unlike b(String, long) and b(long, long), which take
        // out single devices or groups.
        ApiParams params = params(API_SENT_REMOVE);
        params.putPostData("shareId", shareId);
        asyncRequest(params, Boolean.class, resultListener);
    }

    /**
     * Gives up a share this user received.
     */
    public void d(long shareId, ResultListener<Boolean> resultListener) {
        ApiParams params = params(API_RECEIVED_REMOVE);
        params.putPostData("shareId", shareId);
        asyncRequest(params, Boolean.class, resultListener);
    }

    /**
     * A share this user received, with the devices and groups it covers.
     */
    public void e(long shareId, ResultListener<UserReceivedShareInfoBean> resultListener) {
        // Pairs with b(long, ResultListener): same shareId post key, but the received-side action
        // and result bean.
        ApiParams params = params(API_RECEIVED_INFO);
        params.putPostData("shareId", shareId);
        asyncRequest(params, UserReceivedShareInfoBean.class, resultListener);
    }

}
