// Part of the cloud stand-in (see CloudStandIn): the cloud's sharing service. It stands in for the
// shares between accounts: one account (the owner) shares some of its devices and groups with
// another account (the member), found by its phone number (with country code) or email. A share
// has one id; the owner sees it in its sent list, the member in its received list, and each gives
// the other a name of its own. With "auto sharing" on, devices the owner binds later are shared
// too. The devices themselves are the device service's (DeviceActions): a shared device is one
// the device service lets the member see, and this service asks it, as one service of the cloud
// asks another, for an account's devices and groups.
package standin.cloud;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Pattern;

import standin.cloud.CloudStandIn.Call;
import standin.cloud.CloudStandIn.CloudError;

public class ShareActions {

    public static final String USER_NOT_EXIST = "USER_NOT_EXIST";
    public static final String ACCOUNT_INVALID = "ACCOUNT_INVALID";
    public static final String SHARE_SELF = "SHARE_SELF";
    public static final String SHARE_NOT_FOUND = "SHARE_NOT_FOUND";
    public static final String DEVICE_NOT_FOUND = "DEVICE_NOT_FOUND";
    public static final String GROUP_NOT_FOUND = "GROUP_NOT_FOUND";
    public static final String NAME_INVALID = "NAME_INVALID";

    /** The longest name a user may give another. */
    private static final int NAME_MAX = 20;
    private static final Pattern PHONE = Pattern.compile("\\d{5,15}");
    private static final Pattern COUNTRY_CODE = Pattern.compile("\\d{1,4}");

    /** A device or group of an account, as the device service lists it. */
    private static final class Item {
        public final String id;
        public final String name;
        public final String iconUrl;

        Item(String id, String name, String iconUrl) {
            this.id = id;
            this.name = name;
            this.iconUrl = iconUrl;
        }
    }

    /** One share from an owner to a member. */
    private static final class Share {
        final long id;
        final String owner;
        final String member;
        /** The name the owner gives the member, and the member the owner (null: not named). */
        String memberName;
        String ownerName;
        String homeName;
        boolean autoSharing;
        final Set<String> groupIds = new LinkedHashSet<>();

        Share(long id, String owner, String member) {
            this.id = id;
            this.owner = owner;
            this.member = member;
        }
    }

    private final CloudStandIn cloud;
    private final CloudStore store;
    private final Map<Long, Share> shares = new LinkedHashMap<>();
    private final AtomicLong nextId = new AtomicLong(1000);

    private ShareActions(CloudStandIn cloud) {
        this.cloud = cloud;
        this.store = cloud.store();
    }

    public static ShareActions register(CloudStandIn cloud) {
        ShareActions a = new ShareActions(cloud);
        cloud.secured("share.add", a::add);
        cloud.secured("share.devices.account.add", a::addDevicesForAccount);
        cloud.secured("share.group.account.add", a::addGroupForAccount);
        cloud.secured("share.sent.list", call -> a.sentList(call.user));
        cloud.secured("share.received.list", call -> a.receivedList(call.user));
        cloud.secured("share.sent.info", a::sentInfo);
        cloud.secured("share.received.info", a::receivedInfo);
        cloud.secured("share.sent.remove", call -> a.remove(a.sent(call, "shareId")));
        cloud.secured("share.received.remove", call -> a.remove(a.received(call, "shareId")));
        cloud.secured("share.sent.rename", call -> {
            a.sent(call, "shareId").memberName = name(call, "name");
            return true;
        });
        cloud.secured("share.received.rename", call -> {
            a.received(call, "shareId").ownerName = name(call, "name");
            return true;
        });
        cloud.secured("share.auto.set", a::setAutoSharing);
        cloud.secured("share.device.users", a::deviceUsers);
        cloud.secured("share.device.add", call -> a.setDevice(call, true));
        cloud.secured("share.device.remove", call -> a.setDevice(call, false));
        cloud.secured("share.group.users", a::groupUsers);
        cloud.secured("share.group.add", call -> a.setGroup(call, true));
        cloud.secured("share.group.remove", call -> a.setGroup(call, false));
        // The member requests of the home: the same shares, with no devices until some are added.
        cloud.secured("member.list", call -> a.sentList(call.user));
        cloud.secured("member.received.list", call -> a.receivedMembers(call.user));
        cloud.secured("member.add", a::addMember);
        cloud.secured("member.uid.add", a::addMemberByUid);
        cloud.secured("member.remove", call -> a.remove(a.sent(call, "id")));
        cloud.secured("member.rename", call -> {
            a.sent(call, "id").memberName = name(call, "userName");
            return true;
        });
        cloud.secured("member.received.rename", call -> {
            a.received(call, "id").ownerName = name(call, "userName");
            return true;
        });
        return a;
    }

    /**
     * The owner bound a new device (the device service tells this service): the shares with auto
     * sharing on cover it.
     */
    public void bound(String ownerUid, String devId) {
        synchronized (store) {
            for (Share share : shares.values()) {
                if (share.owner.equals(ownerUid) && share.autoSharing) {
                    cloud.devices().share(devId, share.member);
                }
            }
        }
    }

    /** The groups others share with the account: group id to the owner's uid. */
    public Map<Long, String> groupsSharedWith(String uid) {
        synchronized (store) {
            Map<Long, String> out = new LinkedHashMap<>();
            for (Share share : shares.values()) {
                if (share.member.equals(uid)) {
                    for (Item group : coveredGroups(share)) {
                        out.put(Long.valueOf(group.id), share.owner);
                    }
                }
            }
            return out;
        }
    }

    // ---- actions ----

    private Object add(Call call) throws CloudError {
        CloudStore.Account member = memberAccount(call, "account");
        List<String> devIds = ownDevices(call.user, call.postData.getJSONArray("devIds"));
        List<String> groupIds = ownGroups(call.user, call.postData.getJSONArray("groupIds"));
        Share share = shareTo(call.user, member);
        shareDevices(share, devIds);
        share.groupIds.addAll(groupIds);
        share.autoSharing = call.postData.getBooleanValue("autoSharing");
        return share.id;
    }

    private Object addDevicesForAccount(Call call) throws CloudError {
        CloudStore.Account member = memberAccount(call, "account");
        List<String> devIds = ownDevices(call.user, call.postData.getJSONArray("devIds"));
        shareDevices(shareTo(call.user, member), devIds);
        return true;
    }

    private Object addGroupForAccount(Call call) throws CloudError {
        CloudStore.Account member = memberAccount(call, "account");
        String groupId = ownGroup(call.user, call.require("groupId"));
        shareTo(call.user, member).groupIds.add(groupId);
        return true;
    }

    private Object addMember(Call call) throws CloudError {
        CloudStore.Account member = memberAccount(call, "account");
        Share share = shareTo(call.user, member);
        String userName = call.getString("userName");
        if (userName != null && !userName.trim().isEmpty()) {
            share.memberName = name(call, "userName");
        }
        share.homeName = call.getString("homeName");
        return share.id;
    }

    private Object addMemberByUid(Call call) throws CloudError {
        CloudStore.Account member = store.account(call.require("uid"));
        if (member == null) {
            throw new CloudError(USER_NOT_EXIST, "This account is not registered");
        }
        Share share = shareTo(call.user, member);
        String userName = call.getString("userName");
        if (userName != null && !userName.trim().isEmpty()) {
            share.memberName = name(call, "userName");
        }
        return share.id;
    }

    private JSONArray sentList(CloudStore.Account user) {
        JSONArray out = new JSONArray();
        for (Share share : shares.values()) {
            if (share.owner.equals(user.uid)) {
                out.add(person(share.id, store.account(share.member), share.memberName));
            }
        }
        return out;
    }

    private JSONArray receivedList(CloudStore.Account user) {
        JSONArray out = new JSONArray();
        for (Share share : shares.values()) {
            if (share.member.equals(user.uid)) {
                out.add(person(share.id, store.account(share.owner), share.ownerName));
            }
        }
        return out;
    }

    /** The received shares with what each covers: {user, device: [{gwId} or {groupId}]}. */
    private JSONArray receivedMembers(CloudStore.Account user) {
        JSONArray out = new JSONArray();
        for (Share share : shares.values()) {
            if (!share.member.equals(user.uid)) {
                continue;
            }
            JSONArray covered = new JSONArray();
            for (Item device : coveredDevices(share)) {
                JSONObject entry = new JSONObject();
                entry.put("gwId", device.id);
                covered.add(entry);
            }
            for (Item group : coveredGroups(share)) {
                JSONObject entry = new JSONObject();
                entry.put("groupId", group.id);
                covered.add(entry);
            }
            JSONObject member = new JSONObject();
            member.put("user", person(share.id, store.account(share.owner), share.ownerName));
            member.put("device", covered);
            out.add(member);
        }
        return out;
    }

    /** A share the user sent: all the user's devices and groups, each marked shared or not. */
    private Object sentInfo(Call call) throws CloudError {
        Share share = sent(call, "shareId");
        CloudStore.Account member = store.account(share.member);
        Set<String> coveredDevs = ids(coveredDevices(share));
        Set<String> coveredGroups = ids(coveredGroups(share));
        JSONObject info = new JSONObject();
        info.put("name", displayName(member, share.memberName));
        info.put("mobile", member.phone);
        info.put("autoSharing", share.autoSharing);
        info.put("devices", items(devicesOf(share.owner), coveredDevs, false));
        info.put("groups", items(groupsOf(share.owner), coveredGroups, true));
        return info;
    }

    /** A share the user received: the devices and groups it covers. */
    private Object receivedInfo(Call call) throws CloudError {
        Share share = received(call, "shareId");
        CloudStore.Account owner = store.account(share.owner);
        List<Item> devices = coveredDevices(share);
        List<Item> groups = coveredGroups(share);
        JSONObject info = new JSONObject();
        info.put("name", displayName(owner, share.ownerName));
        info.put("mobile", owner.phone);
        info.put("devices", items(devices, ids(devices), false));
        info.put("groups", items(groups, ids(groups), true));
        return info;
    }

    private Object setAutoSharing(Call call) throws CloudError {
        sent(call, "shareId").autoSharing = call.postData.getBooleanValue("autoSharing");
        return true;
    }

    private Object deviceUsers(Call call) throws CloudError {
        String devId = ownDevice(call.user, call.require("devId"));
        JSONArray out = new JSONArray();
        for (Share share : shares.values()) {
            if (share.owner.equals(call.user.uid) && ids(coveredDevices(share)).contains(devId)) {
                out.add(shareUser(share));
            }
        }
        return out;
    }

    private Object groupUsers(Call call) throws CloudError {
        String groupId = ownGroup(call.user, call.require("groupId"));
        JSONArray out = new JSONArray();
        for (Share share : shares.values()) {
            if (share.owner.equals(call.user.uid) && share.groupIds.contains(groupId)) {
                out.add(shareUser(share));
            }
        }
        return out;
    }

    private Object setDevice(Call call, boolean shared) throws CloudError {
        String devId = ownDevice(call.user, call.require("devId"));
        Share share = sent(call, "shareId");
        if (shared) {
            cloud.devices().share(devId, share.member);
        } else {
            unshare(share, devId);
        }
        return true;
    }

    private Object setGroup(Call call, boolean shared) throws CloudError {
        String groupId = ownGroup(call.user, call.require("groupId"));
        Share share = sent(call, "shareId");
        if (shared) {
            share.groupIds.add(groupId);
        } else {
            share.groupIds.remove(groupId);
        }
        return true;
    }

    /** Ends the share: the member loses its devices. */
    private Object remove(Share share) throws CloudError {
        for (Item device : coveredDevices(share)) {
            unshare(share, device.id);
        }
        shares.remove(share.id);
        return true;
    }

    // ---- rules ----

    /**
     * The account the number or email names: a phone number (5 to 15 digits, with a country code
     * of 1 to 4 digits) or an email address. Another format is refused, as is an account that
     * does not exist or the user's own.
     */
    private CloudStore.Account memberAccount(Call call, String key) throws CloudError {
        String account = call.require(key).trim();
        CloudStore.Account found = null;
        if (account.contains("@")) {
            for (CloudStore.Account a : store.accounts()) {
                if (a.email != null && a.email.equalsIgnoreCase(account)) {
                    found = a;
                }
            }
        } else {
            String countryCode = call.getString("countryCode");
            if (countryCode == null || !COUNTRY_CODE.matcher(countryCode).matches() || !PHONE.matcher(account).matches()) {
                throw new CloudError(ACCOUNT_INVALID, "Enter a valid phone number");
            }
            for (CloudStore.Account a : store.accounts()) {
                if (account.equals(a.phone) && countryCode.equals(a.countryCode)) {
                    found = a;
                }
            }
        }
        if (found == null) {
            throw new CloudError(USER_NOT_EXIST, "This account is not registered");
        }
        if (found.uid.equals(call.user.uid)) {
            throw new CloudError(SHARE_SELF, "You can't share with yourself");
        }
        return found;
    }

    /** The share from the owner to the member, made when there is none yet. */
    private Share shareTo(CloudStore.Account owner, CloudStore.Account member) {
        for (Share share : shares.values()) {
            if (share.owner.equals(owner.uid) && share.member.equals(member.uid)) {
                return share;
            }
        }
        Share share = new Share(nextId.incrementAndGet(), owner.uid, member.uid);
        shares.put(share.id, share);
        return share;
    }

    private void shareDevices(Share share, List<String> devIds) {
        for (String devId : devIds) {
            cloud.devices().share(devId, share.member);
        }
    }

    /** The member no longer sees the device (as when it removes the shared device itself). */
    private void unshare(Share share, String devId) throws CloudError {
        JSONObject post = new JSONObject();
        post.put("gwId", devId);
        as(store.account(share.member), "s.m.gw.remove", post);
    }

    /** A share the caller sent, by the id under {@code key}. */
    private Share sent(Call call, String key) throws CloudError {
        Share share = shares.get(call.postData.getLong(key));
        if (share == null || !share.owner.equals(call.user.uid)) {
            throw new CloudError(SHARE_NOT_FOUND, "This share no longer exists");
        }
        return share;
    }

    /** A share the caller received, by the id under {@code key}. */
    private Share received(Call call, String key) throws CloudError {
        Share share = shares.get(call.postData.getLong(key));
        if (share == null || !share.member.equals(call.user.uid)) {
            throw new CloudError(SHARE_NOT_FOUND, "This share no longer exists");
        }
        return share;
    }

    /** The owner's devices the device service lets the member see. */
    private List<Item> coveredDevices(Share share) {
        List<Item> out = new ArrayList<>();
        for (Item device : devicesOf(share.owner)) {
            DeviceActions.Gateway gateway = cloud.devices().gateway(device.id);
            if (gateway != null && gateway.sharedWith.contains(share.member)) {
                out.add(device);
            }
        }
        return out;
    }

    private List<Item> coveredGroups(Share share) {
        List<Item> out = new ArrayList<>();
        for (Item group : groupsOf(share.owner)) {
            if (share.groupIds.contains(group.id)) {
                out.add(group);
            }
        }
        return out;
    }

    /** The devices the account owns, from its device list. */
    private List<Item> devicesOf(String uid) {
        List<Item> out = new ArrayList<>();
        JSONArray devices = deviceList(uid).getJSONArray("devices");
        for (int i = 0; i < devices.size(); i++) {
            JSONObject gw = devices.getJSONObject(i);
            if (!gw.getBooleanValue("isShare")) {
                out.add(new Item(gw.getString("gwId"), gw.getString("name"), gw.getString("iconUrl")));
            }
        }
        return out;
    }

    /** The groups the account owns, from its device list; a group's id is its number as text. */
    private List<Item> groupsOf(String uid) {
        List<Item> out = new ArrayList<>();
        JSONArray groups = deviceList(uid).getJSONArray("groups");
        for (int i = 0; i < groups.size(); i++) {
            JSONObject group = groups.getJSONObject(i);
            if (!group.getBooleanValue("isShare")) {
                out.add(new Item(group.getString("id"), group.getString("name"), group.getString("iconUrl")));
            }
        }
        return out;
    }

    private JSONObject deviceList(String uid) {
        try {
            return (JSONObject) as(store.account(uid), "s.m.dev.list", new JSONObject());
        } catch (CloudError e) {
            // The device list of an account that exists always answers.
            throw new IllegalStateException("device list of " + uid + ": " + e.getMessage(), e);
        }
    }

    /** Runs an action of another service of the cloud for the account. */
    private Object as(CloudStore.Account account, String action, JSONObject post) throws CloudError {
        return cloud.call(action, new Call(action, "1.0", new HashMap<String, String>(), post, account), post);
    }

    private List<String> ownDevices(CloudStore.Account user, JSONArray devIds) throws CloudError {
        List<String> out = new ArrayList<>();
        if (devIds != null) {
            for (int i = 0; i < devIds.size(); i++) {
                out.add(ownDevice(user, devIds.getString(i)));
            }
        }
        return out;
    }

    private List<String> ownGroups(CloudStore.Account user, JSONArray groupIds) throws CloudError {
        List<String> out = new ArrayList<>();
        if (groupIds != null) {
            for (int i = 0; i < groupIds.size(); i++) {
                out.add(ownGroup(user, groupIds.getString(i)));
            }
        }
        return out;
    }

    private String ownDevice(CloudStore.Account user, String devId) throws CloudError {
        if (!ids(devicesOf(user.uid)).contains(devId)) {
            throw new CloudError(DEVICE_NOT_FOUND, "You can only share your own devices");
        }
        return devId;
    }

    private String ownGroup(CloudStore.Account user, String groupId) throws CloudError {
        if (!ids(groupsOf(user.uid)).contains(groupId)) {
            throw new CloudError(GROUP_NOT_FOUND, "You can only share your own groups");
        }
        return groupId;
    }

    private static String name(Call call, String key) throws CloudError {
        String name = call.require(key).trim();
        if (name.isEmpty() || name.length() > NAME_MAX) {
            throw new CloudError(NAME_INVALID, "Names are 1 to " + NAME_MAX + " characters");
        }
        return name;
    }

    // ---- replies ----

    private static Set<String> ids(List<Item> items) {
        Set<String> out = new HashSet<>();
        for (Item item : items) {
            out.add(item.id);
        }
        return out;
    }

    private static JSONArray items(List<Item> items, Set<String> shared, boolean numericIds) {
        JSONArray out = new JSONArray();
        for (Item item : items) {
            JSONObject bean = new JSONObject();
            bean.put("id", numericIds ? (Object) Long.valueOf(item.id) : item.id);
            bean.put("name", item.name);
            bean.put("iconUrl", item.iconUrl);
            bean.put("share", shared.contains(item.id));
            out.add(bean);
        }
        return out;
    }

    /** The account's name for others: its phone number or email, else its nickname. */
    private static String accountName(CloudStore.Account account) {
        return account.phone != null ? account.phone : account.email != null ? account.email : account.nickname;
    }

    /** The name one user gave the other, else the other's nickname, else its account. */
    private static String displayName(CloudStore.Account account, String given) {
        if (given != null) {
            return given;
        }
        return account.nickname != null && !account.nickname.isEmpty() ? account.nickname : accountName(account);
    }

    private static JSONObject person(long id, CloudStore.Account account, String given) {
        JSONObject person = new JSONObject();
        person.put("id", id);
        person.put("uid", account.uid);
        person.put("username", accountName(account));
        person.put("name", displayName(account, given));
        person.put("mname", account.nickname);
        person.put("mobile", account.phone);
        person.put("email", account.email == null ? null : account.email.toLowerCase(Locale.ROOT));
        return person;
    }

    private JSONObject shareUser(Share share) {
        CloudStore.Account member = store.account(share.member);
        JSONObject user = new JSONObject();
        user.put("id", share.id);
        user.put("name", displayName(member, share.memberName));
        user.put("userName", accountName(member));
        return user;
    }
}
