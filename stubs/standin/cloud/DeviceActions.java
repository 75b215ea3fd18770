// Part of the cloud stand-in (see CloudStandIn): what the cloud keeps of the users' devices. It
// stands in for the cloud's device service: the gateways bound to each user (a gateway with its
// own device), their data points as the devices report them, device properties, groups of
// devices, the demo (virtual) devices of the experience centre, control and queries relayed to
// the devices (the device stand-in), and the commands it pushes to the users' phones over MQTT
// (topic smart/mb/user/<uid>: protocol 0 add/del, 1 gateway info).
package standin.cloud;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Keeps in memory the gateways bound to each user, their data points and history, properties,
 * groups of one product and two demo gateways, all answering session-only actions registered in
 * register(). Lookups go through visible() and owned(), which fall back to the demo gateways
 * before failing with GW_NOT_EXIST, so demo devices can be read and driven by any signed-in user.
 * Device-side calls (bind, share, reported, online) take the store lock themselves, while the
 * action handlers rely on the lock CloudStandIn.answer takes around each action. Commands reach
 * devices only through the DeviceLink, and phone pushes only through the Publisher, both set from
 * outside: until setDeviceLink is called every publish or query fails with DEVICE_OFFLINE, and
 * until setPublisher is called push() sends nothing. Pushes are JSON {protocol, type, data} on
 * USER_TOPIC plus the uid, and are skipped for an empty uid, which is the owner the demo gateways
 * carry.
 */
public class DeviceActions {

    /** Error codes the app shows (as their messages). */
    public static final String GW_NOT_EXIST = "GW_NOT_EXIST";
    public static final String DEVICE_OFFLINE = "DEVICE_OFFLINE";
    public static final String DP_REFUSED = "DP_REFUSED";
    public static final String GROUP_NOT_EXIST = "GROUP_NOT_EXIST";
    public static final String NOT_OWNER = "NOT_OWNER";

    /** Topic of a user's commands; the app subscribes the logged-in user's. */
    public static final String USER_TOPIC = "smart/mb/user/";

    /** The devices themselves, as the cloud reaches them (the device stand-in). */
    public interface DeviceLink {
        /** Sends the dps to the device; the changed dps, or null when it can't be reached or refused. */
        Map<String, Object> publish(String gwId, Map<String, Object> dps);

        /** Asks the device to report its dps; false when it can't be reached. */
        boolean query(String gwId);
    }

    /** How the cloud pushes to the phones (the MQTT broker stand-in). */
    public interface Publisher {
        boolean publish(String topic, String payload);
    }

    /** A product: its schema, the dps shown on a list row, and a new device's dps. */
    public static class Product {
        public final String productId;
        public final String schema;
        public final List<String> quickOpDps;
        public final List<String> displayDps;
        public final Map<String, Object> defaults;

        public Product(String productId, String schema, List<String> quickOpDps, List<String> displayDps,
                Map<String, Object> defaults) {
            this.productId = productId;
            this.schema = schema;
            this.quickOpDps = quickOpDps;
            this.displayDps = displayDps;
            this.defaults = defaults;
        }
    }

    /** A gateway (with its own device) as the cloud keeps it. */
    public static class Gateway {
        public final String gwId;
        public final String localKey;
        public final Product product;
        public final String ownerUid;
        public final Set<String> sharedWith = new LinkedHashSet<>();
        public String name;
        public boolean online;
        public boolean virtual;
        public int ability;
        public String lat;
        public String lon;
        public final long time = System.currentTimeMillis() / 1000;
        public final Map<String, Object> dps = new LinkedHashMap<>();
        public final Map<String, String> properties = new LinkedHashMap<>();
        /** Reported values: {t (ms), dpId, value}. */
        public final List<JSONObject> history = new ArrayList<>();

        Gateway(String gwId, String localKey, Product product, String ownerUid, String name) {
            this.gwId = gwId;
            this.localKey = localKey;
            this.product = product;
            this.ownerUid = ownerUid;
            this.name = name;
            this.dps.putAll(product.defaults);
        }

        boolean visibleTo(String uid) {
            return ownerUid.equals(uid) || sharedWith.contains(uid);
        }
    }

    /** A group of devices of one product. */
    public static class Group {
        public final long id;
        public final String ownerUid;
        public final String productId;
        public final long time = System.currentTimeMillis() / 1000;
        public String name;
        public final List<String> devIds = new ArrayList<>();

        Group(long id, String ownerUid, String productId, String name) {
            this.id = id;
            this.ownerUid = ownerUid;
            this.productId = productId;
            this.name = name;
        }
    }

    private final CloudStandIn cloud;
    private final Map<String, Product> products = new LinkedHashMap<>();
    private final Map<String, Gateway> gateways = new LinkedHashMap<>();
    private final Map<Long, Group> groups = new LinkedHashMap<>();
    private final List<Gateway> demos = new ArrayList<>();
    private final AtomicLong nextGroupId = new AtomicLong(1000);
    private volatile DeviceLink devices;
    private volatile Publisher publisher;

    private DeviceActions(CloudStandIn cloud) {
        this.cloud = cloud;
    }

    static DeviceActions register(CloudStandIn cloud) {
        DeviceActions d = new DeviceActions(cloud);
        d.addProduct(new Product("plugRN",
                "[{\"id\":\"1\",\"code\":\"switch\",\"name\":\"Power\",\"mode\":\"rw\",\"type\":\"obj\",\"schemaType\":\"bool\",\"property\":\"{\\\"type\\\":\\\"bool\\\"}\"},"
                        + "{\"id\":\"2\",\"code\":\"countdown\",\"name\":\"Countdown\",\"mode\":\"rw\",\"type\":\"obj\",\"schemaType\":\"value\",\"property\":\"{\\\"type\\\":\\\"value\\\",\\\"min\\\":0,\\\"max\\\":86400,\\\"step\\\":1,\\\"unit\\\":\\\"s\\\"}\"},"
                        + "{\"id\":\"3\",\"code\":\"power\",\"name\":\"Load\",\"mode\":\"ro\",\"type\":\"obj\",\"schemaType\":\"value\",\"property\":\"{\\\"type\\\":\\\"value\\\",\\\"min\\\":0,\\\"max\\\":3000,\\\"step\\\":1,\\\"unit\\\":\\\"W\\\"}\"}]",
                list("1"), list("3"), values("1", false, "2", 0, "3", 0)));
        d.addProduct(new Product("lampH5",
                "[{\"id\":\"1\",\"code\":\"switch\",\"name\":\"Light\",\"mode\":\"rw\",\"type\":\"obj\",\"schemaType\":\"bool\",\"property\":\"{\\\"type\\\":\\\"bool\\\"}\"},"
                        + "{\"id\":\"2\",\"code\":\"mode\",\"name\":\"Mode\",\"mode\":\"rw\",\"type\":\"obj\",\"schemaType\":\"enum\",\"property\":\"{\\\"type\\\":\\\"enum\\\",\\\"range\\\":[\\\"white\\\",\\\"colour\\\"]}\"},"
                        + "{\"id\":\"3\",\"code\":\"bright\",\"name\":\"Brightness\",\"mode\":\"rw\",\"type\":\"obj\",\"schemaType\":\"value\",\"property\":\"{\\\"type\\\":\\\"value\\\",\\\"min\\\":10,\\\"max\\\":255,\\\"step\\\":1}\"}]",
                list("1"), list("2"), values("1", false, "2", "white", "3", 128)));
        Gateway plug = new Gateway("vdevo_plug", "0123456789abcdef", d.products.get("plugRN"), "", "Demo plug");
        Gateway lamp = new Gateway("vdevo_lamp", "fedcba9876543210", d.products.get("lampH5"), "", "Demo lamp");
        plug.virtual = lamp.virtual = true;
        plug.online = lamp.online = true;
        d.demos.add(plug);
        d.demos.add(lamp);

        cloud.secured("s.m.dev.list", d::deviceList);
        cloud.secured("s.m.gw.get", call -> d.gatewayJson(d.visible(call, call.require("gwId")), call.user.uid));
        cloud.secured("s.m.gw.rename", d::rename);
        cloud.secured("s.m.gw.remove", d::remove);
        cloud.secured("s.m.dev.reset", d::remove);
        cloud.secured("s.m.gw.location.update", d::location);
        cloud.secured("s.m.dev.dp.publish", d::publishDps);
        cloud.secured("s.m.dev.dp.query", d::queryDps);
        cloud.secured("s.m.dev.property.save", d::saveProperty);
        cloud.secured("s.m.dev.property.get", call -> new JSONObject(new LinkedHashMap<String, Object>(
                d.visible(call, call.require("devId")).properties)));
        cloud.secured("s.m.dev.dp.stat", d::dpStat);
        cloud.secured("s.m.demo.dev.list", d::demoList);
        cloud.secured("s.m.group.add", d::addGroup);
        cloud.secured("s.m.group.dev.list", call -> d.groupDevices(d.group(call)));
        cloud.secured("s.m.group.relation.update", d::updateGroupRelation);
        cloud.secured("s.m.group.rename", call -> {
            d.ownGroup(call).name = call.require("name");
            return Boolean.TRUE;
        });
        cloud.secured("s.m.group.dismiss", d::dismissGroup);
        cloud.secured("s.m.group.dp.publish", d::publishGroupDps);
        return d;
    }

    public void addProduct(Product product) {
        products.put(product.productId, product);
    }

    public Product product(String productId) {
        return products.get(productId);
    }

    /** The devices the cloud relays commands to. */
    public void setDeviceLink(DeviceLink link) {
        this.devices = link;
    }

    /** How the cloud pushes to the phones. */
    public void setPublisher(Publisher publisher) {
        this.publisher = publisher;
    }

    // ---- the devices' side (called by the device stand-in and by activation) ----

    /**
     * Binds a device to the user (as activation does) and tells the user's phones (protocol 0
     * add). The gateway starts offline until the device says it is online.
     */
    public Gateway bind(String uid, String gwId, String localKey, String productId, String name) {
        Product product = products.get(productId);
        if (product == null) {
            throw new IllegalArgumentException("no product " + productId);
        }
        Gateway gateway;
        synchronized (cloud.store()) {
            gateway = new Gateway(gwId, localKey, product, uid, name);
            gateways.put(gwId, gateway);
        }
        JSONObject data = new JSONObject();
        data.put("gwId", gwId);
        push(uid, 0, "add", data);
        cloud.shares().bound(uid, gwId);
        return gateway;
    }

    /** Shares the user's gateway with another user (the sharing service does this). */
    public void share(String gwId, String withUid) {
        synchronized (cloud.store()) {
            gateways.get(gwId).sharedWith.add(withUid);
        }
        JSONObject data = new JSONObject();
        data.put("gwId", gwId);
        push(withUid, 0, "add", data);
    }

    /** The device reported dps: the cloud keeps them (and their history). */
    public void reported(String gwId, Map<String, Object> dps) {
        synchronized (cloud.store()) {
            Gateway gateway = gateways.get(gwId);
            if (gateway == null) {
                return;
            }
            long now = System.currentTimeMillis();
            for (Map.Entry<String, Object> entry : dps.entrySet()) {
                gateway.dps.put(entry.getKey(), entry.getValue());
                JSONObject record = new JSONObject();
                record.put("t", now);
                record.put("dpId", entry.getKey());
                record.put("value", entry.getValue());
                gateway.history.add(record);
            }
        }
    }

    /** The device came online or went offline: the users' phones hear of it (protocol 1). */
    public void online(String gwId, boolean online) {
        Gateway gateway;
        synchronized (cloud.store()) {
            gateway = gateways.get(gwId);
            if (gateway == null || gateway.online == online) {
                return;
            }
            gateway.online = online;
        }
        JSONObject data = new JSONObject();
        data.put("gwId", gwId);
        data.put("online", online);
        for (String uid : usersOf(gateway)) {
            push(uid, 1, null, data);
        }
    }

    /** The demo (virtual) devices of the experience centre. */
    public List<Gateway> demos() {
        return new ArrayList<>(demos);
    }

    public Gateway gateway(String gwId) {
        synchronized (cloud.store()) {
            return gateways.get(gwId);
        }
    }

    /** The user's group with this name, or null. */
    public Group groupNamed(String uid, String name) {
        synchronized (cloud.store()) {
            for (Group group : groups.values()) {
                if (group.ownerUid.equals(uid) && group.name.equals(name)) {
                    return group;
                }
            }
            return null;
        }
    }

    /** The user's group with this id, or null (the group timers ask). */
    public Group groupOf(String uid, long groupId) {
        synchronized (cloud.store()) {
            Group group = groups.get(groupId);
            return group != null && group.ownerUid.equals(uid) ? group : null;
        }
    }

    /** Makes a group of the user's devices (as the group screens do through s.m.group.add). */
    public Group newGroup(String uid, String productId, String name, List<String> devIds) {
        synchronized (cloud.store()) {
            Group group = new Group(nextGroupId.incrementAndGet(), uid, productId, name);
            group.devIds.addAll(devIds);
            groups.put(group.id, group);
            return group;
        }
    }

    // ---- actions ----

    private Object deviceList(CloudStandIn.Call call) {
        String uid = call.user.uid;
        JSONArray devicesJson = new JSONArray();
        for (Gateway gateway : gateways.values()) {
            if (gateway.visibleTo(uid)) {
                devicesJson.add(gatewayJson(gateway, uid));
            }
        }
        JSONArray groupsJson = new JSONArray();
        for (Group group : groups.values()) {
            if (group.ownerUid.equals(uid)) {
                groupsJson.add(groupJson(group));
            }
        }
        JSONObject result = new JSONObject();
        result.put("devices", devicesJson);
        result.put("groups", groupsJson);
        return result;
    }

    private Object demoList(CloudStandIn.Call call) {
        JSONArray devicesJson = new JSONArray();
        for (Gateway demo : demos) {
            devicesJson.add(gatewayJson(demo, call.user.uid));
        }
        JSONObject result = new JSONObject();
        result.put("devices", devicesJson);
        result.put("groups", new JSONArray());
        return result;
    }

    private Object rename(CloudStandIn.Call call) throws CloudStandIn.CloudError {
        Gateway gateway = owned(call, call.require("gwId"));
        gateway.name = call.require("name");
        return Boolean.TRUE;
    }

    /**
     * The owner removes (or resets) the device: it leaves the owner, those it was shared with
     * and the groups. One it was shared with removes only the share.
     */
    private Object remove(CloudStandIn.Call call) throws CloudStandIn.CloudError {
        Gateway gateway = visible(call, call.require("gwId"));
        String uid = call.user.uid;
        List<String> told = new ArrayList<>();
        if (gateway.ownerUid.equals(uid)) {
            told.addAll(usersOf(gateway));
            gateways.remove(gateway.gwId);
            for (Group group : groups.values()) {
                group.devIds.remove(gateway.gwId);
            }
        } else {
            gateway.sharedWith.remove(uid);
            told.add(uid);
        }
        for (String user : told) {
            JSONObject data = new JSONObject();
            data.put("gwId", gateway.gwId);
            data.put("isShare", !gateway.ownerUid.equals(user));
            push(user, 0, "del", data);
        }
        return Boolean.TRUE;
    }

    private Object location(CloudStandIn.Call call) throws CloudStandIn.CloudError {
        Gateway gateway = visible(call, call.require("gwId"));
        gateway.lat = call.getString("lat");
        gateway.lon = call.getString("lon");
        return Boolean.TRUE;
    }

    private Object publishDps(CloudStandIn.Call call) throws CloudStandIn.CloudError {
        Gateway gateway = visible(call, call.require("gwId"));
        JSONObject dps = JSON.parseObject(call.require("dps"));
        relay(gateway, dps);
        return Boolean.TRUE;
    }

    private Object queryDps(CloudStandIn.Call call) throws CloudStandIn.CloudError {
        Gateway gateway = visible(call, call.require("gwId"));
        DeviceLink link = devices;
        if (!gateway.online || link == null || !link.query(gateway.gwId)) {
            throw new CloudStandIn.CloudError(DEVICE_OFFLINE, "The device is offline");
        }
        return Boolean.TRUE;
    }

    private Object saveProperty(CloudStandIn.Call call) throws CloudStandIn.CloudError {
        Gateway gateway = visible(call, call.require("devId"));
        gateway.properties.put(call.require("key"), call.getString("value"));
        return Boolean.TRUE;
    }

    /**
     * Statistics of a dp: per period (day: hours, week and month: days) back from the offset,
     * the sum of its numeric values (a switch counts its turns on).
     */
    private Object dpStat(CloudStandIn.Call call) throws CloudStandIn.CloudError {
        Gateway gateway = visible(call, call.require("devId"));
        String dpId = call.require("dpId");
        String type = call.require("type");
        long offset = call.postData.getLongValue("offset");
        int limit = call.postData.getIntValue("limit");
        if (!type.equals("day") && !type.equals("week") && !type.equals("month")) {
            throw new CloudStandIn.CloudError(CloudStandIn.PARAM_ILLEGAL, "bad type " + type);
        }
        int periods = limit > 0 ? limit : type.equals("day") ? 24 : type.equals("week") ? 7 : 30;
        long end = offset > 0 ? offset : System.currentTimeMillis();
        long periodLength = type.equals("day") ? 3600000L : 86400000L;
        SimpleDateFormat format = new SimpleDateFormat(type.equals("day") ? "yyyyMMddHH" : "yyyyMMdd", Locale.US);
        format.setTimeZone(TimeZone.getDefault());
        Map<String, Object> values = new LinkedHashMap<>();
        Calendar calendar = Calendar.getInstance();
        for (int i = periods - 1; i >= 0; i--) {
            calendar.setTimeInMillis(end - i * periodLength);
            values.put(format.format(calendar.getTime()), 0);
        }
        long start = end - periods * periodLength;
        for (JSONObject record : gateway.history) {
            long t = record.getLongValue("t");
            if (!dpId.equals(record.getString("dpId")) || t <= start || t > end) {
                continue;
            }
            String key = format.format(new java.util.Date(t));
            Object value = record.get("value");
            int add = value instanceof Number ? ((Number) value).intValue() : Boolean.TRUE.equals(value) ? 1 : 0;
            if (values.containsKey(key)) {
                values.put(key, ((Integer) values.get(key)) + add);
            }
        }
        JSONObject result = new JSONObject();
        result.put("dpId", dpId);
        result.put("type", type);
        result.put("values", values);
        return result;
    }

    private Object addGroup(CloudStandIn.Call call) throws CloudStandIn.CloudError {
        String productId = call.require("productId");
        List<String> devIds = devIdsOf(call);
        for (String devId : devIds) {
            Gateway gateway = owned(call, devId);
            if (!gateway.product.productId.equals(productId)) {
                throw new CloudStandIn.CloudError(CloudStandIn.PARAM_ILLEGAL, "not a " + productId + ": " + devId);
            }
        }
        Group group = new Group(nextGroupId.incrementAndGet(), call.user.uid, productId, call.require("name"));
        group.devIds.addAll(devIds);
        groups.put(group.id, group);
        return group.id;
    }

    private Object groupDevices(Group group) {
        JSONArray out = new JSONArray();
        for (String devId : group.devIds) {
            Gateway gateway = gateways.get(devId);
            if (gateway != null) {
                out.add(gatewayJson(gateway, group.ownerUid));
            }
        }
        return out;
    }

    private Object updateGroupRelation(CloudStandIn.Call call) throws CloudStandIn.CloudError {
        Group group = ownGroup(call);
        List<String> devIds = devIdsOf(call);
        for (String devId : devIds) {
            Gateway gateway = owned(call, devId);
            if (!gateway.product.productId.equals(group.productId)) {
                throw new CloudStandIn.CloudError(CloudStandIn.PARAM_ILLEGAL, "not a " + group.productId + ": " + devId);
            }
        }
        group.devIds.clear();
        group.devIds.addAll(devIds);
        return Boolean.TRUE;
    }

    private Object dismissGroup(CloudStandIn.Call call) throws CloudStandIn.CloudError {
        groups.remove(ownGroup(call).id);
        return Boolean.TRUE;
    }

    /** Sends the dps to each online device of the group; fails when none could take them. */
    private Object publishGroupDps(CloudStandIn.Call call) throws CloudStandIn.CloudError {
        Group group = group(call);
        JSONObject dps = JSON.parseObject(call.require("dps"));
        int reached = 0;
        for (String devId : group.devIds) {
            Gateway gateway = gateways.get(devId);
            if (gateway == null) {
                continue;
            }
            try {
                relay(gateway, dps);
                reached++;
            } catch (CloudStandIn.CloudError e) {
                // an offline member: the others still get the dps
            }
        }
        if (reached == 0) {
            throw new CloudStandIn.CloudError(DEVICE_OFFLINE, "No device of the group is online");
        }
        return reached;
    }

    // ---- helpers ----

    private void relay(Gateway gateway, Map<String, Object> dps) throws CloudStandIn.CloudError {
        DeviceLink link = devices;
        if (!gateway.online || link == null) {
            throw new CloudStandIn.CloudError(DEVICE_OFFLINE, "The device is offline");
        }
        if (link.publish(gateway.gwId, dps) == null) {
            throw new CloudStandIn.CloudError(DP_REFUSED, "The device did not take the command");
        }
    }

    private Gateway visible(CloudStandIn.Call call, String gwId) throws CloudStandIn.CloudError {
        Gateway gateway = gateways.get(gwId);
        if (gateway == null || !gateway.visibleTo(call.user.uid)) {
            for (Gateway demo : demos) {
                if (demo.gwId.equals(gwId)) {
                    return demo;
                }
            }
            throw new CloudStandIn.CloudError(GW_NOT_EXIST, "The device does not exist");
        }
        return gateway;
    }

    private Gateway owned(CloudStandIn.Call call, String gwId) throws CloudStandIn.CloudError {
        Gateway gateway = visible(call, gwId);
        if (!gateway.ownerUid.equals(call.user.uid)) {
            throw new CloudStandIn.CloudError(NOT_OWNER, "Only the owner can do this");
        }
        return gateway;
    }

    private Group group(CloudStandIn.Call call) throws CloudStandIn.CloudError {
        Group group = groups.get(call.postData.getLongValue("groupId"));
        if (group == null || !group.ownerUid.equals(call.user.uid)) {
            throw new CloudStandIn.CloudError(GROUP_NOT_EXIST, "The group does not exist");
        }
        return group;
    }

    private Group ownGroup(CloudStandIn.Call call) throws CloudStandIn.CloudError {
        return group(call);
    }

    private static List<String> devIdsOf(CloudStandIn.Call call) throws CloudStandIn.CloudError {
        Object raw = call.postData.get("devIds");
        JSONArray array = raw instanceof JSONArray ? (JSONArray) raw : JSON.parseArray(call.require("devIds"));
        List<String> out = new ArrayList<>();
        for (int i = 0; i < array.size(); i++) {
            out.add(array.getString(i));
        }
        return out;
    }

    private List<String> usersOf(Gateway gateway) {
        List<String> out = new ArrayList<>();
        out.add(gateway.ownerUid);
        out.addAll(gateway.sharedWith);
        return out;
    }

    private void push(String uid, int protocol, String type, JSONObject data) {
        Publisher p = publisher;
        if (p == null || uid.isEmpty()) {
            return;
        }
        JSONObject message = new JSONObject();
        message.put("protocol", protocol);
        if (type != null) {
            message.put("type", type);
        }
        message.put("data", data);
        p.publish(USER_TOPIC + uid, message.toJSONString());
    }

    JSONObject gatewayJson(Gateway gateway, String uid) {
        PanelActions.Product panel = cloud.panels().product(gateway.product.productId);
        JSONObject dev = new JSONObject();
        dev.put("devId", gateway.gwId);
        dev.put("name", gateway.name);
        dev.put("isOnline", gateway.online);
        dev.put("ability", gateway.ability);
        dev.put("schema", gateway.product.schema);
        dev.put("productId", gateway.product.productId);
        dev.put("ui", panel == null ? null : panel.ui);
        dev.put("uiType", panel == null ? null : panel.uiType);
        dev.put("uiConfig", panel == null ? null : panel.uiConfig);
        dev.put("i18nTime", panel == null ? 0 : panel.i18nTime);
        dev.put("rnFind", true);
        dev.put("supportGroup", true);
        dev.put("verSw", "1.0.0");
        dev.put("quickOpDps", gateway.product.quickOpDps);
        dev.put("displayDps", gateway.product.displayDps);
        dev.put("dps", new LinkedHashMap<>(gateway.dps));
        JSONObject gw = new JSONObject();
        gw.put("gwId", gateway.gwId);
        gw.put("name", gateway.name);
        gw.put("isOnline", gateway.online);
        gw.put("isActive", true);
        gw.put("isShare", !gateway.ownerUid.equals(uid));
        gw.put("ability", gateway.ability);
        gw.put("verSw", "1.0.0");
        gw.put("localKey", gateway.localKey);
        gw.put("pv", "2.1");
        gw.put("bv", "5.0");
        gw.put("time", gateway.time);
        // a BLE device (ability 5) is bound under its own uuid, which it advertises
        gw.put("uuid", gateway.ability == 5 ? gateway.gwId : "uuid-" + gateway.gwId);
        gw.put("runtimeEnv", "prod");
        gw.put("gwType", gateway.virtual ? "v" : "s");
        gw.put("lat", gateway.lat);
        gw.put("lon", gateway.lon);
        JSONArray devs = new JSONArray();
        devs.add(dev);
        gw.put("devices", devs);
        return gw;
    }

    private static JSONObject groupJson(Group group) {
        JSONObject json = new JSONObject();
        json.put("id", group.id);
        json.put("name", group.name);
        json.put("isShare", false);
        json.put("productId", group.productId);
        json.put("time", group.time);
        JSONArray devs = new JSONArray();
        for (String devId : group.devIds) {
            JSONObject dev = new JSONObject();
            dev.put("devId", devId);
            devs.add(dev);
        }
        json.put("devices", devs);
        return json;
    }

    private static List<String> list(String... items) {
        List<String> out = new ArrayList<>();
        for (String item : items) {
            out.add(item);
        }
        return out;
    }

    private static Map<String, Object> values(Object... pairs) {
        Map<String, Object> out = new HashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            out.put((String) pairs[i], pairs[i + 1]);
        }
        return new LinkedHashMap<>(new java.util.TreeMap<>(out));
    }
}
