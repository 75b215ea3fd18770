/*
 * Tracks one scene action while the scene runs. createTaskWrapper makes one pending wrapper per
 * action, each incoming data point report can be tested against a wrapper with isSame, and an
 * outcome is recorded with setSuccess, which also marks the action finished. success and finish
 * both start false.
 */
package com.syteno.stencil.bean;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * One action of a running scene, with whether the device has reported it done. An action counts
 * as done once the device reports every data point the action sends, with the value it sends.
 */
public class SceneTaskExecuteWrapper {

    private SceneTaskReqBean task;
    private boolean success;
    private boolean finish;

    public SceneTaskExecuteWrapper() {
    }

    public SceneTaskExecuteWrapper(SceneTaskReqBean task) {
        this.task = task;
    }

    /**
     * One wrapper per action, in order. A null list gives an empty list.
     */
    public static List<SceneTaskExecuteWrapper> createTaskWrapper(List<SceneTaskReqBean> actions) {
        List<SceneTaskExecuteWrapper> wrappers = new ArrayList<>();
        if (actions != null) {
            for (SceneTaskReqBean action : actions) {
                wrappers.add(new SceneTaskExecuteWrapper(action));
            }
        }
        return wrappers;
    }

    public SceneTaskReqBean getTask() {
        return task;
    }

    public void setTask(SceneTaskReqBean task) {
        this.task = task;
    }

    /**
     * Device id of the wrapped action, or null while no task is set.
     */
    public String getDevId() {
        return task == null ? null : task.getEntityId();
    }

    public boolean isSuccess() {
        return success;
    }

    /**
     * Records the outcome; either outcome finishes the action.
     */
    public void setSuccess(boolean success) {
        this.success = success;
        this.finish = true;
    }

    public boolean isFinish() {
        return finish;
    }

    /**
     * Unlike setSuccess, this changes only the finished flag and leaves success as it was.
     */
    public void setFinish(boolean finish) {
        this.finish = finish;
    }

    /**
     * Whether a data point report is this action's result: same device, and every data point
     * the action sends is in the report with the same value (compared as text).
     *
     * @param dps the reported data points as JSON text, e.g. {"1":true}
     */
    public boolean isSame(String devId, String dps) {
        if (task == null || devId == null || !devId.equals(task.getEntityId()) || dps == null) {
            return false;
        }
        // fastjson parses the text into a JSONObject, which is a Map; malformed text throws a
        // JSONException instead of returning false.
        Map<String, Object> reported = JSON.parseObject(dps);
        Map<String, Object> sent = task.getExecutorProperty();
        // An action that sends no data points never matches, so a report can never mark it done.
        if (reported == null || sent == null || sent.isEmpty()) {
            return false;
        }
        // Only the sent keys are checked and extra reported points are ignored: sent {"1":true}
        // matches the report {"1":true,"2":5}, but not {"1":"false"}.
        for (Map.Entry<String, Object> entry : sent.entrySet()) {
            // Comparing the values as text makes Integer 5, Long 5 and "5" equal; a sent null
            // matches a reported null, since both become "null".
            if (!reported.containsKey(entry.getKey())
                    || !String.valueOf(entry.getValue()).equals(String.valueOf(reported.get(entry.getKey())))) {
                return false;
            }
        }
        return true;
    }
}
