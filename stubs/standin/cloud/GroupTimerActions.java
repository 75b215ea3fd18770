// Part of the cloud stand-in (see CloudStandIn): the cloud's timer service. It stands in for the
// timers the cloud keeps for the users' devices (by task, or category: each task has timer groups,
// each with time points, a repeat pattern and an on/off status, and the task itself is on or off),
// the alarm timers of a device (one time, repeat and value each), and the timers of device groups
// (the groups themselves are the device service's, DeviceActions). It keeps and answers them; it
// runs nothing on a timer. The data is kept per account (the device's or group's owner).
package standin.cloud;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Pattern;

import standin.cloud.CloudStandIn.Call;
import standin.cloud.CloudStandIn.CloudError;

public class GroupTimerActions {

    public static final String TIMER_NOT_EXIST = "TIMER_NOT_EXIST";

    private static final Pattern LOOPS = Pattern.compile("[01]{7}");
    private static final Pattern TIME = Pattern.compile("([01]\\d|2[0-3]):[0-5]\\d");

    /** One timer group of a task: its time points (time, dps), repeat days and status. */
    static final class TimerGroup {
        final String id;
        String loops;
        int status = 1;
        final List<JSONObject> points = new ArrayList<>();

        TimerGroup(String id) {
            this.id = id;
        }
    }

    /** One task (category) of a device's timers. */
    static final class Task {
        int status = 1;
        final List<TimerGroup> groups = new ArrayList<>();
    }

    /** An alarm timer (of a device or a group): one time, repeat days, value and status. */
    static final class Alarm {
        final int id;
        String loops;
        String time;
        String value;
        /** A new alarm is on. */
        int status = 1;

        Alarm(int id) {
            this.id = id;
        }
    }

    private final CloudStandIn cloud;
    /** owner uid -> device id -> category -> task. */
    private final Map<String, Map<String, Map<String, Task>>> tasks = new LinkedHashMap<>();
    /** owner uid -> device id -> alarms. */
    private final Map<String, Map<String, List<Alarm>>> deviceAlarms = new LinkedHashMap<>();
    /** owner uid -> group id -> alarms. */
    private final Map<String, Map<Long, List<Alarm>>> groupAlarms = new LinkedHashMap<>();
    private final AtomicInteger nextId = new AtomicInteger(500);

    private GroupTimerActions(CloudStandIn cloud) {
        this.cloud = cloud;
    }

    static GroupTimerActions register(CloudStandIn cloud) {
        GroupTimerActions t = new GroupTimerActions(cloud);
        cloud.secured("s.m.timer.add", t::addTimer);
        cloud.secured("s.m.timer.update", t::updateTimer);
        cloud.secured("s.m.timer.remove", call -> {
            Task task = t.task(call, false);
            task.groups.remove(t.timer(task, call));
            return Boolean.TRUE;
        });
        cloud.secured("s.m.timer.status.update", call -> {
            t.timer(t.task(call, false), call).status = status(call);
            return Boolean.TRUE;
        });
        cloud.secured("s.m.timer.task.set", call -> {
            Task task = t.task(call, true);
            TimerGroup group = t.newGroup(call);
            task.groups.clear();
            task.groups.add(group);
            return Boolean.TRUE;
        });
        cloud.secured("s.m.timer.task.status.update", call -> {
            t.task(call, true).status = status(call);
            return Boolean.TRUE;
        });
        cloud.secured("s.m.timer.list", call -> taskJson(call.require("category"), t.task(call, true)));
        cloud.secured("s.m.timer.all.list", call -> {
            JSONArray out = new JSONArray();
            for (Map.Entry<String, Task> entry : t.tasksOf(call).entrySet()) {
                out.add(taskJson(entry.getKey(), entry.getValue()));
            }
            return out;
        });
        cloud.secured("s.m.timer.task.status.list", call -> {
            JSONArray out = new JSONArray();
            for (Map.Entry<String, Task> entry : t.tasksOf(call).entrySet()) {
                out.add(categoryJson(entry.getKey(), entry.getValue()));
            }
            return out;
        });
        cloud.secured("s.m.alarm.list", call -> alarmsJson(t.deviceAlarms(call)));
        cloud.secured("s.m.alarm.save", t::saveAlarm);
        cloud.secured("s.m.alarm.update", call -> {
            t.fill(t.alarm(t.allAlarms(call.user.uid), call, "groupId"), call);
            return Boolean.TRUE;
        });
        cloud.secured("s.m.alarm.remove", call -> {
            Alarm alarm = t.alarm(t.allAlarms(call.user.uid), call, "groupId");
            for (List<Alarm> alarms : t.alarmLists(call.user.uid)) {
                alarms.remove(alarm);
            }
            return Boolean.TRUE;
        });
        cloud.secured("s.m.group.timer.list", call -> alarmsJson(t.groupAlarms(call)));
        cloud.secured("s.m.group.timer.add", call -> {
            List<Alarm> alarms = t.groupAlarms(call);
            Alarm alarm = t.fill(new Alarm(t.nextId.incrementAndGet()), call);
            alarms.add(alarm);
            return alarm.id;
        });
        cloud.secured("s.m.group.timer.update", call -> {
            t.fill(t.alarm(t.groupAlarms(call), call, "timerId"), call);
            return Boolean.TRUE;
        });
        return t;
    }

    // ---- device timers ----

    private Object addTimer(Call call) throws CloudError {
        Task task = task(call, true);
        task.groups.add(newGroup(call));
        return Boolean.TRUE;
    }

    private Object updateTimer(Call call) throws CloudError {
        Task task = task(call, false);
        TimerGroup group = timer(task, call);
        TimerGroup edited = newGroup(call);
        group.loops = edited.loops;
        group.points.clear();
        group.points.addAll(edited.points);
        group.status = status(call);
        return Boolean.TRUE;
    }

    /** A timer group from the request's instruct (a JSON array of {time, dps}) and loops. */
    private TimerGroup newGroup(Call call) throws CloudError {
        DeviceActions.Gateway gateway = device(call);
        String loops = call.require("loops");
        if (!LOOPS.matcher(loops).matches()) {
            throw new CloudError(CloudStandIn.PARAM_ILLEGAL, "bad loops " + loops);
        }
        JSONArray instruct = JSON.parseArray(call.require("instruct"));
        if (instruct.isEmpty()) {
            throw new CloudError(CloudStandIn.PARAM_ILLEGAL, "no time point");
        }
        TimerGroup group = new TimerGroup(String.valueOf(nextId.incrementAndGet()));
        group.loops = loops;
        for (int i = 0; i < instruct.size(); i++) {
            JSONObject point = instruct.getJSONObject(i);
            String time = point.getString("time");
            if (time == null || !TIME.matcher(time).matches()) {
                throw new CloudError(CloudStandIn.PARAM_ILLEGAL, "bad time " + time);
            }
            JSONObject dps = point.getJSONObject("dps");
            checkDps(gateway, dps);
            JSONObject kept = new JSONObject(new LinkedHashMap<String, Object>());
            kept.put("time", time);
            kept.put("dps", dps);
            group.points.add(kept);
        }
        return group;
    }

    private static void checkDps(DeviceActions.Gateway gateway, JSONObject dps) throws CloudError {
        if (dps == null || dps.isEmpty()) {
            throw new CloudError(CloudStandIn.PARAM_ILLEGAL, "no dps");
        }
        Set<String> ids = new HashSet<>();
        JSONArray schema = JSON.parseArray(gateway.product.schema);
        for (int i = 0; i < schema.size(); i++) {
            ids.add(schema.getJSONObject(i).getString("id"));
        }
        for (String dpId : dps.keySet()) {
            if (!ids.contains(dpId)) {
                throw new CloudError(CloudStandIn.PARAM_ILLEGAL, "no dp " + dpId);
            }
        }
    }

    private Map<String, Task> tasksOf(Call call) throws CloudError {
        DeviceActions.Gateway gateway = device(call);
        return tasks.computeIfAbsent(gateway.ownerUid, k -> new LinkedHashMap<>())
                .computeIfAbsent(gateway.gwId, k -> new LinkedHashMap<>());
    }

    /** The request's task; one not there yet is made when {@code make}, else TIMER_NOT_EXIST. */
    private Task task(Call call, boolean make) throws CloudError {
        Map<String, Task> byCategory = tasksOf(call);
        String category = call.require("category");
        Task task = byCategory.get(category);
        if (task == null) {
            if (!make) {
                throw new CloudError(TIMER_NOT_EXIST, "The timer does not exist");
            }
            task = new Task();
            byCategory.put(category, task);
        }
        return task;
    }

    private TimerGroup timer(Task task, Call call) throws CloudError {
        String timerId = call.require("timerId");
        for (TimerGroup group : task.groups) {
            if (group.id.equals(timerId)) {
                return group;
            }
        }
        throw new CloudError(TIMER_NOT_EXIST, "The timer does not exist");
    }

    /** The request's device; it must be the user's or shared with the user. */
    private DeviceActions.Gateway device(Call call) throws CloudError {
        String devId = call.require("devId");
        DeviceActions.Gateway gateway = cloud.devices().gateway(devId);
        if (gateway == null || !gateway.visibleTo(call.user.uid)) {
            throw new CloudError(DeviceActions.GW_NOT_EXIST, "The device does not exist");
        }
        return gateway;
    }

    private static JSONObject taskJson(String category, Task task) {
        JSONArray groups = new JSONArray();
        for (TimerGroup group : task.groups) {
            JSONArray timers = new JSONArray();
            for (JSONObject point : group.points) {
                JSONObject timer = new JSONObject(new LinkedHashMap<String, Object>());
                timer.put("time", point.getString("time"));
                timer.put("loops", group.loops);
                timer.put("dps", point.getJSONObject("dps"));
                timer.put("status", group.status);
                timers.add(timer);
            }
            JSONObject json = new JSONObject(new LinkedHashMap<String, Object>());
            json.put("id", group.id);
            json.put("timers", timers);
            groups.add(json);
        }
        JSONObject out = new JSONObject(new LinkedHashMap<String, Object>());
        out.put("groups", groups);
        out.put("category", categoryJson(category, task));
        return out;
    }

    private static JSONObject categoryJson(String category, Task task) {
        JSONObject json = new JSONObject(new LinkedHashMap<String, Object>());
        json.put("category", category);
        json.put("status", task.status);
        return json;
    }

    private static int status(Call call) throws CloudError {
        int status = call.postData.getIntValue("status");
        if (status != 0 && status != 1) {
            throw new CloudError(CloudStandIn.PARAM_ILLEGAL, "bad status " + status);
        }
        return status;
    }

    // ---- alarm timers of devices and groups ----

    /**
     * Saves an alarm: the one the request names (groupId) takes its fields, else a new alarm of
     * the device (devId) is made. The result is the alarm's id.
     */
    private Object saveAlarm(Call call) throws CloudError {
        String id = call.getString("groupId");
        if (id != null && !id.isEmpty()) {
            return fill(alarm(allDeviceAlarms(call.user.uid), call, "groupId"), call).id;
        }
        List<Alarm> alarms = deviceAlarms(call);
        Alarm alarm = fill(new Alarm(nextId.incrementAndGet()), call);
        alarms.add(alarm);
        return alarm.id;
    }

    private List<Alarm> deviceAlarms(Call call) throws CloudError {
        DeviceActions.Gateway gateway = device(call);
        return deviceAlarms.computeIfAbsent(gateway.ownerUid, k -> new LinkedHashMap<>())
                .computeIfAbsent(gateway.gwId, k -> new ArrayList<>());
    }

    private List<Alarm> allDeviceAlarms(String uid) {
        List<Alarm> out = new ArrayList<>();
        for (List<Alarm> alarms : deviceAlarms.getOrDefault(uid, new LinkedHashMap<>()).values()) {
            out.addAll(alarms);
        }
        return out;
    }

    /** The alarm lists of the user's devices and groups (alarm ids are unique across them). */
    private List<List<Alarm>> alarmLists(String uid) {
        List<List<Alarm>> out = new ArrayList<>(deviceAlarms.getOrDefault(uid, new LinkedHashMap<>()).values());
        out.addAll(groupAlarms.getOrDefault(uid, new LinkedHashMap<>()).values());
        return out;
    }

    /** Every alarm of the user's devices and groups, which s.m.alarm.update and remove address by id. */
    private List<Alarm> allAlarms(String uid) {
        List<Alarm> out = new ArrayList<>();
        for (List<Alarm> alarms : alarmLists(uid)) {
            out.addAll(alarms);
        }
        return out;
    }

    /** The timers of the request's group; the group must be the user's. */
    private List<Alarm> groupAlarms(Call call) throws CloudError {
        long groupId = call.postData.getLongValue("groupId");
        if (cloud.devices().groupOf(call.user.uid, groupId) == null) {
            throw new CloudError(DeviceActions.GROUP_NOT_EXIST, "The group does not exist");
        }
        return groupAlarms.computeIfAbsent(call.user.uid, k -> new LinkedHashMap<>())
                .computeIfAbsent(groupId, k -> new ArrayList<>());
    }

    private Alarm alarm(List<Alarm> alarms, Call call, String idKey) throws CloudError {
        String id = call.require(idKey);
        for (Alarm alarm : alarms) {
            if (String.valueOf(alarm.id).equals(id)) {
                return alarm;
            }
        }
        throw new CloudError(TIMER_NOT_EXIST, "The timer does not exist");
    }

    /**
     * The alarm takes the request's time, loops, value (a JSON object of dps) and status (when
     * given).
     */
    private Alarm fill(Alarm alarm, Call call) throws CloudError {
        String time = call.require("time");
        String loops = call.require("loops");
        String value = call.require("value");
        if (!TIME.matcher(time).matches()) {
            throw new CloudError(CloudStandIn.PARAM_ILLEGAL, "bad time " + time);
        }
        if (!LOOPS.matcher(loops).matches()) {
            throw new CloudError(CloudStandIn.PARAM_ILLEGAL, "bad loops " + loops);
        }
        JSONObject dps = JSON.parseObject(value);
        if (dps == null || dps.isEmpty()) {
            throw new CloudError(CloudStandIn.PARAM_ILLEGAL, "no dps");
        }
        alarm.time = time;
        alarm.loops = loops;
        alarm.value = dps.toJSONString();
        if (call.postData.containsKey("status")) {
            alarm.status = status(call);
        }
        return alarm;
    }

    private static JSONArray alarmsJson(List<Alarm> alarms) {
        JSONArray out = new JSONArray();
        for (Alarm alarm : alarms) {
            JSONObject json = new JSONObject(new LinkedHashMap<String, Object>());
            json.put("groupId", String.valueOf(alarm.id));
            json.put("time", alarm.time);
            json.put("loops", alarm.loops);
            json.put("value", alarm.value);
            json.put("status", alarm.status);
            out.add(json);
        }
        return out;
    }
}
