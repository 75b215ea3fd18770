/*
 * Serializable model of one scene action, filled through setters. SceneTaskExecuteWrapper matches
 * device reports against it: entityId must equal the reporting device's id, and every entry of
 * executorProperty must appear in the report.
 */
package com.syteno.stencil.bean;

import java.io.Serializable;
import java.util.Map;

/**
 * One action of a scene as the cloud stores it: the device (entityId), the executor ("dpIssue"
 * sends data points) and its property, the data points to send.
 */
public class SceneTaskReqBean implements Serializable {

    /**
     * Serializing this bean also needs the map held in executorProperty, and its values, to be
     * Serializable at runtime; the declared Map type does not guarantee that.
     */
    private static final long serialVersionUID = 1L;

    private String id;
    /**
     * Device id.
     */
    private String entityId;
    /**
     * Executor kind as text; nothing here checks it against known kinds.
     */
    private String actionExecutor;
    /**
     * Data points to send, dp id to value.
     */
    private Map<String, Object> executorProperty;

    public SceneTaskReqBean() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getEntityId() {
        return entityId;
    }

    public void setEntityId(String entityId) {
        this.entityId = entityId;
    }

    public String getActionExecutor() {
        return actionExecutor;
    }

    public void setActionExecutor(String actionExecutor) {
        this.actionExecutor = actionExecutor;
    }

    public Map<String, Object> getExecutorProperty() {
        return executorProperty;
    }

    public void setExecutorProperty(Map<String, Object> executorProperty) {
        this.executorProperty = executorProperty;
    }
}
