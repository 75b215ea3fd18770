// Part of the cloud stand-in (see CloudStandIn): the cloud's smart scenes. It stands in for the
// scene service: it keeps each account's scenes (name, actions on devices, conditions on device
// data points), offers the devices and data points a scene may use, computed from the account's
// devices and their schemas, and runs a scene's actions on demand by setting the data points on
// the devices, which then report the new values as any device does.
package standin.cloud;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

import standin.cloud.CloudStandIn.Call;
import standin.cloud.CloudStandIn.CloudError;

public class SceneActions {

    public static final String SCENE_NOT_FOUND = "SCENE_NOT_FOUND";
    public static final String DEVICE_NOT_FOUND = "DEVICE_NOT_FOUND";
    public static final String SCENE_NAME_EMPTY = "SCENE_NAME_EMPTY";
    public static final String SCENE_ACTION_EMPTY = "SCENE_ACTION_EMPTY";
    public static final String DP_NOT_ALLOWED = "DP_NOT_ALLOWED";

    /** The executor that sets data points on a device, the only one this service runs. */
    public static final String EXECUTOR_DP_ISSUE = "dpIssue";

    /** A device as the scenes see it, from the device service's list. */
    private static final class Device {
        final String gwId;
        final String devId;
        final String name;
        final String iconUrl;
        /**
         * Data points: each {id, name, mode ("ro", "wr", "rw"), type ("obj"), schemaType ("bool",
         * "enum", "value", "string"), property (JSON text: {"range":[..]} or {"min","max","step","unit"})}.
         */
        final List<JSONObject> schema = new ArrayList<>();

        Device(String gwId, JSONObject dev) {
            this.gwId = gwId;
            this.devId = dev.getString("devId");
            this.name = dev.getString("name");
            this.iconUrl = dev.getString("iconUrl");
            JSONArray points = JSON.parseArray(dev.getString("schema"));
            for (int i = 0; points != null && i < points.size(); i++) {
                schema.add(points.getJSONObject(i));
            }
        }
    }

    /** The cloud whose device service holds the devices. */
    private final CloudStandIn cloud;
    /** Scenes per account uid, by scene id, in the order they were made. */
    private final Map<String, Map<String, JSONObject>> scenes = new LinkedHashMap<>();
    private final AtomicLong nextId = new AtomicLong(1);
    /** Executions asked for, in order: scene id of each. */
    private final List<String> executions = new ArrayList<>();

    private SceneActions(CloudStandIn cloud) {
        this.cloud = cloud;
    }

    public static SceneActions register(CloudStandIn cloud) {
        SceneActions actions = new SceneActions(cloud);
        cloud.secured("s.m.scene.list", call -> actions.list(call));
        cloud.secured("s.m.scene.add", call -> actions.add(call));
        cloud.secured("s.m.scene.update", call -> actions.update(call));
        cloud.secured("s.m.scene.delete", call -> actions.delete(call));
        cloud.secured("s.m.scene.execute", call -> actions.execute(call));
        cloud.secured("s.m.scene.condition.devices", call -> actions.conditionDevices(call));
        cloud.secured("s.m.scene.condition.list", call -> actions.conditionList(call));
        cloud.secured("s.m.scene.action.list", call -> actions.actionList(call));
        return actions;
    }

    /** The account's scenes as stored, for runs and tests to look at. */
    public synchronized List<JSONObject> scenesOf(String uid) {
        return new ArrayList<>(scenesByUid(uid).values());
    }

    /**
     * Stores a scene for the account, as the app would make it; returns its id. Actions and
     * conditions are JSON arrays as the app sends them.
     */
    public synchronized String addScene(String uid, String name, String actionsJson, String conditionsJson) {
        JSONObject scene = new JSONObject(true);
        scene.put("id", "scene" + nextId.getAndIncrement());
        scene.put("name", name);
        scene.put("actions", JSON.parseArray(actionsJson));
        scene.put("conditions", conditionsJson == null ? new JSONArray() : JSON.parseArray(conditionsJson));
        scenesByUid(uid).put(scene.getString("id"), scene);
        return scene.getString("id");
    }

    /** The ids of the scenes run so far, in order. */
    public synchronized List<String> executions() {
        return new ArrayList<>(executions);
    }

    private Map<String, JSONObject> scenesByUid(String uid) {
        return scenes.computeIfAbsent(uid, k -> new LinkedHashMap<>());
    }

    private synchronized Object list(Call call) {
        return new JSONArray(new ArrayList<Object>(scenesByUid(call.user.uid).values()));
    }

    private synchronized Object add(Call call) throws CloudError {
        JSONObject scene = checkedScene(call);
        scene.put("id", "scene" + nextId.getAndIncrement());
        scenesByUid(call.user.uid).put(scene.getString("id"), scene);
        return scene.getString("id");
    }

    private synchronized Object update(Call call) throws CloudError {
        String id = call.require("id");
        Map<String, JSONObject> own = scenesByUid(call.user.uid);
        if (!own.containsKey(id)) {
            throw new CloudError(SCENE_NOT_FOUND, "no scene " + id);
        }
        JSONObject scene = checkedScene(call);
        scene.put("id", id);
        own.put(id, scene);
        return true;
    }

    private synchronized Object delete(Call call) throws CloudError {
        String id = call.require("id");
        if (scenesByUid(call.user.uid).remove(id) == null) {
            throw new CloudError(SCENE_NOT_FOUND, "no scene " + id);
        }
        return true;
    }

    /** Runs the scene's actions now: each sets its data points on its device. */
    private Object execute(Call call) throws CloudError {
        String id = call.require("id");
        JSONObject scene;
        synchronized (this) {
            scene = scenesByUid(call.user.uid).get(id);
            if (scene == null) {
                throw new CloudError(SCENE_NOT_FOUND, "no scene " + id);
            }
            executions.add(id);
        }
        JSONArray actions = scene.getJSONArray("actions");
        for (int i = 0; i < actions.size(); i++) {
            JSONObject action = actions.getJSONObject(i);
            if (!EXECUTOR_DP_ISSUE.equals(action.getString("actionExecutor"))) {
                continue;
            }
            Device device = find(devicesOf(call), action.getString("entityId"));
            JSONObject publish = new JSONObject();
            publish.put("gwId", device.gwId);
            publish.put("devId", device.devId);
            publish.put("dps", action.getJSONObject("executorProperty").toJSONString());
            cloud.call("s.m.dev.dp.publish", call, publish);
        }
        return true;
    }

    /** Devices with at least one data point a condition can check. */
    private Object conditionDevices(Call call) throws CloudError {
        JSONArray out = new JSONArray();
        for (Device device : devicesOf(call)) {
            if (!points(device, false).isEmpty()) {
                JSONObject bean = new JSONObject(true);
                bean.put("devId", device.devId);
                bean.put("name", device.name);
                bean.put("iconUrl", device.iconUrl);
                out.add(bean);
            }
        }
        return out;
    }

    /**
     * The data points a condition on the device can check. With an expression, each of its entries
     * ["$dpN", operator, value] must name one of them with an operator it offers.
     */
    private Object conditionList(Call call) throws CloudError {
        List<JSONObject> points = points(device(call), false);
        JSONArray expr = call.postData.getJSONArray("expr");
        if (expr != null) {
            for (int i = 0; i < expr.size(); i++) {
                JSONArray entry = expr.getJSONArray(i);
                String dpId = entry.getString(0).replace("$dp", "");
                JSONObject point = null;
                for (JSONObject p : points) {
                    if (p.getString("id").equals(dpId)) {
                        point = p;
                    }
                }
                if (point == null || !point.getJSONArray("operators").contains(entry.getString(1))) {
                    throw new CloudError(DP_NOT_ALLOWED, "condition " + entry + " not allowed");
                }
            }
        }
        return new JSONArray(new ArrayList<Object>(points));
    }

    /** The data points an action on the device can set. */
    private Object actionList(Call call) throws CloudError {
        return new JSONArray(new ArrayList<Object>(points(device(call), true)));
    }

    private Device device(Call call) throws CloudError {
        return find(devicesOf(call), call.require("devId"));
    }

    /** The devices of the caller's account, as the device service lists them. */
    private List<Device> devicesOf(Call call) throws CloudError {
        JSONObject list = (JSONObject) JSON.toJSON(cloud.call("s.m.dev.list", call, new JSONObject()));
        List<Device> out = new ArrayList<>();
        JSONArray gateways = list.getJSONArray("devices");
        for (int i = 0; gateways != null && i < gateways.size(); i++) {
            JSONObject gateway = gateways.getJSONObject(i);
            JSONArray devs = gateway.getJSONArray("devices");
            for (int j = 0; devs != null && j < devs.size(); j++) {
                out.add(new Device(gateway.getString("gwId"), devs.getJSONObject(j)));
            }
        }
        return out;
    }

    /**
     * The device's bool, enum and value data points that can be set (writable) or checked
     * (readable), as the app's ConditionActionRespBean.
     */
    private static List<JSONObject> points(Device device, boolean writable) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject dp : device.schema) {
            String mode = dp.getString("mode");
            boolean ok = writable ? mode.contains("w") : mode.contains("r");
            String kind = dp.getString("schemaType");
            if (!ok || !("bool".equals(kind) || "enum".equals(kind) || "value".equals(kind))) {
                continue;
            }
            JSONObject property = dp.getString("property") == null ? new JSONObject()
                    : JSON.parseObject(dp.getString("property"));
            JSONObject point = new JSONObject(true);
            point.put("id", dp.getIntValue("id"));
            point.put("name", dp.getString("name"));
            point.put("type", kind);
            JSONArray operators = new JSONArray();
            if ("bool".equals(kind)) {
                point.put("rangeKeys", JSONArray.parseArray("[true,false]"));
                point.put("rangeValues", JSONArray.parseArray("[\"On\",\"Off\"]"));
                operators.add("==");
            } else if ("enum".equals(kind)) {
                point.put("rangeKeys", property.getJSONArray("range"));
                point.put("rangeValues", property.getJSONArray("range"));
                operators.add("==");
            } else {
                JSONObject range = new JSONObject(true);
                range.put("min", property.getIntValue("min"));
                range.put("max", property.getIntValue("max"));
                range.put("step", Math.max(1, property.getIntValue("step")));
                range.put("unit", property.getString("unit"));
                point.put("valueSchema", range.toJSONString());
                point.put("unit", property.getString("unit") == null ? "" : property.getString("unit"));
                operators.add("<");
                operators.add("==");
                operators.add(">");
            }
            point.put("operators", operators);
            out.add(point);
        }
        return out;
    }

    /**
     * The scene in the request, as stored: a name, at least one action, and only the account's
     * devices with data points they offer for actions and conditions.
     */
    private JSONObject checkedScene(Call call) throws CloudError {
        String name = call.getString("name");
        if (name == null || name.trim().isEmpty()) {
            throw new CloudError(SCENE_NAME_EMPTY, "the scene needs a name");
        }
        JSONArray actions = call.postData.getJSONArray("actions");
        if (actions == null || actions.isEmpty()) {
            throw new CloudError(SCENE_ACTION_EMPTY, "the scene needs an action");
        }
        JSONArray conditions = call.postData.getJSONArray("conditions");
        List<Device> own = devicesOf(call);
        for (int i = 0; i < actions.size(); i++) {
            JSONObject action = actions.getJSONObject(i);
            List<JSONObject> points = points(find(own, action.getString("entityId")), true);
            for (String dpId : action.getJSONObject("executorProperty").keySet()) {
                check(points, dpId);
            }
        }
        if (conditions != null) {
            for (int i = 0; i < conditions.size(); i++) {
                JSONObject condition = conditions.getJSONObject(i);
                List<JSONObject> points = points(find(own, condition.getString("entityId")), false);
                for (Object entry : condition.getJSONArray("expr")) {
                    check(points, ((JSONArray) entry).getString(0).replace("$dp", ""));
                }
            }
        }
        JSONObject scene = new JSONObject(true);
        scene.put("id", null);
        scene.put("name", name.trim());
        scene.put("actions", actions);
        scene.put("conditions", conditions == null ? new JSONArray() : conditions);
        return scene;
    }

    private static Device find(List<Device> own, String devId) throws CloudError {
        for (Device device : own) {
            if (device.devId.equals(devId)) {
                return device;
            }
        }
        throw new CloudError(DEVICE_NOT_FOUND, "no device " + devId);
    }

    private static void check(List<JSONObject> points, String dpId) throws CloudError {
        for (JSONObject point : points) {
            if (String.valueOf(point.get("id")).equals(dpId)) {
                return;
            }
        }
        throw new CloudError(DP_NOT_ALLOWED, "data point " + dpId + " not allowed");
    }
}
