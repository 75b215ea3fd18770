/*
 * Serializable holder of one stored scene condition, with no logic. The data point numbers in
 * entitySubIds must match the "$dpN" names used in expr.
 */
package com.syteno.stencil.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One condition of a scene as the cloud stores it: the device (entityId) and its data points
 * (entitySubIds, comma separated) and the expression list, each entry ["$dpN", operator, value].
 */
public class ConditionReqBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id;
    /**
     * Device id.
     */
    private String entityId;
    /**
     * 1 for a device data point condition.
     */
    private int entityType;
    /**
     * Data point ids the expression uses, e.g. "1,3".
     */
    private String entitySubIds;
    /**
     * For example, [["$dp1", "==", true], ["$dp3", ">", 20]] goes with entitySubIds "1,3"; Object
     * elements let the value be a boolean, a number or a string.
     */
    private List<List<Object>> expr;

    public ConditionReqBean() {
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

    public int getEntityType() {
        return entityType;
    }

    public void setEntityType(int entityType) {
        this.entityType = entityType;
    }

    public String getEntitySubIds() {
        return entitySubIds;
    }

    public void setEntitySubIds(String entitySubIds) {
        this.entitySubIds = entitySubIds;
    }

    public List<List<Object>> getExpr() {
        return expr;
    }

    public void setExpr(List<List<Object>> expr) {
        this.expr = expr;
    }
}
