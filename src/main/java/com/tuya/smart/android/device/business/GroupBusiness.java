/*
 * Builds one ApiParams per cloud action and hands it to the inherited asyncRequest or
 * asyncArrayList, along with the type the reply should parse into. Every action goes through
 * params, which fixes version 1.0 and marks the request as needing a session. Actions on an
 * existing group also go through groupParams, which adds groupId. Methods return without a result
 * value, and the outcome reaches the caller only through the listener. No state is kept between
 * calls, so one instance can serve many requests.
 */
package com.tuya.smart.android.device.business;

import com.tuya.smart.android.device.bean.GroupDeviceRespBean;
import com.tuya.smart.android.network.ApiParams;
import com.tuya.smart.android.network.Business;

import java.util.ArrayList;
import java.util.List;

/**
 * Cloud requests for groups: make one, its devices (list and relations), its name, dismiss, and
 * control of all its devices at once. GroupModel and TuyaGroupManager hold one.
 */
public class GroupBusiness extends Business {

    public static final String API_GROUP_ADD = "s.m.group.add";
    public static final String API_GROUP_DEV_LIST = "s.m.group.dev.list";
    public static final String API_GROUP_RELATION_UPDATE = "s.m.group.relation.update";
    public static final String API_GROUP_RENAME = "s.m.group.rename";
    public static final String API_GROUP_DISMISS = "s.m.group.dismiss";
    public static final String API_GROUP_DP_PUBLISH = "s.m.group.dp.publish";

    public GroupBusiness() {
    }

    /**
     * Makes a group of the user's devices of one product; the result is the new group's id.
     */
    public void addGroup(String productId, String name, List<String> devIds, ResultListener<Long> listener) {
        ApiParams apiParams = params(API_GROUP_ADD);
        apiParams.putPostData("productId", productId);
        apiParams.putPostData("name", name);
        // devIds is posted as a List, not as a joined string; how it is serialized is up to
        // ApiParams.
        apiParams.putPostData("devIds", devIds);
        // Long.class makes the reply parse into the new group's id.
        asyncRequest(apiParams, Long.class, listener);
    }

    /**
     * The devices the group holds now.
     */
    public void queryGroupDevList(long groupId, ResultListener<ArrayList<GroupDeviceRespBean>> listener) {
        // The reply parses into a list of GroupDeviceRespBean, each of which carries a checked
        // flag.
        asyncArrayList(groupParams(API_GROUP_DEV_LIST, groupId), GroupDeviceRespBean.class, listener);
    }

    /**
     * The group holds exactly these devices afterwards.
     */
    public void updateGroupRelations(long groupId, List<String> devIds, ResultListener<Boolean> listener) {
        ApiParams apiParams = groupParams(API_GROUP_RELATION_UPDATE, groupId);
        // This list replaces the membership, so any device left out of it leaves the group.
        apiParams.putPostData("devIds", devIds);
        asyncRequest(apiParams, Boolean.class, listener);
    }

    public void updateGroupName(long groupId, String name, ResultListener<Boolean> listener) {
        ApiParams apiParams = groupParams(API_GROUP_RENAME, groupId);
        apiParams.putPostData("name", name);
        asyncRequest(apiParams, Boolean.class, listener);
    }

    public void dismissGroup(long groupId, ResultListener<Boolean> listener) {
        // Only groupId is posted, because the action needs nothing else.
        asyncRequest(groupParams(API_GROUP_DISMISS, groupId), Boolean.class, listener);
    }

    /**
     * Has the cloud send the dps (a JSON object) to every device of the group.
     */
    public void publishDps(long groupId, String dps, ResultListener<Boolean> listener) {
        ApiParams apiParams = groupParams(API_GROUP_DP_PUBLISH, groupId);
        // dps is a JSON string built by the caller and posted as it is; nothing here checks it
        // against a schema.
        apiParams.putPostData("dps", dps);
        asyncRequest(apiParams, Boolean.class, listener);
    }

    /**
     * Shared by every action in this class, so changing the version or the session flag changes
     * all of them at once.
     */
    private static ApiParams params(String apiName) {
        ApiParams apiParams = new ApiParams(apiName, "1.0");
        apiParams.setSessionRequire(true);
        return apiParams;
    }

    private static ApiParams groupParams(String apiName, long groupId) {
        ApiParams apiParams = params(apiName);
        // groupId is posted as a long number, not as text.
        apiParams.putPostData("groupId", groupId);
        return apiParams;
    }
}
