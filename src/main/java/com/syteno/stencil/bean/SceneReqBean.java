/*
 * Serializable scene model holding an id, a name and two lists, actions and conditions, so a whole
 * scene can travel in an Intent or Bundle as long as the list elements serialize as well. The
 * setters store the given lists themselves rather than copies, and either list may be null.
 */
package com.syteno.stencil.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A scene as the cloud stores it: name, actions and conditions.
 */
public class SceneReqBean implements Serializable {

    /**
     * Fixed at 1, so serialized copies still read back after compatible field changes.
     */
    private static final long serialVersionUID = 1L;

    private String id;
    private String name;
    private List<SceneTaskReqBean> actions;
    private List<ConditionReqBean> conditions;

    public SceneReqBean() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<SceneTaskReqBean> getActions() {
        return actions;
    }

    public void setActions(List<SceneTaskReqBean> actions) {
        this.actions = actions;
    }

    public List<ConditionReqBean> getConditions() {
        return conditions;
    }

    public void setConditions(List<ConditionReqBean> conditions) {
        this.conditions = conditions;
    }
}
