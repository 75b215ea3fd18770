/*
 * Wraps one cloud data point description so a scene action screen can read its fields directly and
 * keep the user's choice beside it. Every getter except the chooseKey accessors delegates to the
 * wrapped bean. The bean must be set, through the constructor or setBean, before any of those
 * getters is called; with bean null they throw NullPointerException. getChooseRangeValue turns the
 * stored choice back into display text by matching it against the range keys.
 */
package com.syteno.stencil.bean;

import com.alibaba.fastjson.JSON;
import com.tuya.smart.android.device.bean.ValueSchemaBean;

import java.io.Serializable;
import java.util.List;

/**
 * One data point offered as a scene action, with the value the user chose for it (chooseKey,
 * null while nothing is chosen). It travels between screens as a Serializable extra.
 */
public class ActionBeanWrapper implements Serializable {

    private static final long serialVersionUID = 1L;

    private ConditionActionRespBean bean;
    /**
     * Typed Object so it can hold whatever key type the range uses; it is only ever compared
     * through String.valueOf.
     */
    private Object chooseKey;

    public ActionBeanWrapper() {
    }

    public ActionBeanWrapper(ConditionActionRespBean bean) {
        this.bean = bean;
    }

    public ConditionActionRespBean getBean() {
        return bean;
    }

    public void setBean(ConditionActionRespBean bean) {
        this.bean = bean;
    }

    public Object getChooseKey() {
        return chooseKey;
    }

    public void setChooseKey(Object chooseKey) {
        this.chooseKey = chooseKey;
    }

    public int getId() {
        return bean.getId();
    }

    /**
     * The data point id; the same number as getId().
     */
    public int getDpId() {
        return bean.getId();
    }

    public String getName() {
        return bean.getName();
    }

    public String getType() {
        return bean.getType();
    }

    public List<Object> getRangeKeys() {
        return bean.getRangeKeys();
    }

    public List<String> getRangeValues() {
        return bean.getRangeValues();
    }

    /**
     * The unit, or "" when the point has none, so it can be appended as it is.
     */
    public String getValueUnit() {
        return bean.getUnit() == null ? "" : bean.getUnit();
    }

    /**
     * The value range of a "value" point, or null when the point has none.
     */
    public ValueSchemaBean getValueSceheamData() {
        String schema = bean.getValueSchema();
        // Parsed afresh with fastjson on every call, so each call returns a new ValueSchemaBean;
        // keep the result if it is needed repeatedly.
        return schema == null ? null : JSON.parseObject(schema, ValueSchemaBean.class);
    }

    /**
     * The text of the chosen value: the number itself for "value" points, otherwise the label of
     * the chosen key. "" while nothing is chosen or the key is not in the range.
     */
    public String getChooseRangeValue() {
        if (chooseKey == null) {
            return "";
        }
        // A value point has no label list, so its choice is shown as the number itself; for
        // example 25 becomes "25".
        if ("value".equals(getType())) {
            return String.valueOf(chooseKey);
        }
        List<Object> keys = getRangeKeys();
        List<String> labels = getRangeValues();
        if (keys == null || labels == null) {
            return "";
        }
        // Keys and the choice are compared as text, so Integer 1, Long 1 and "1" all match. For
        // keys [true, false], labels ["On", "Off"] and choice true, "true" matches at index 0 and
        // "On" is returned.
        String chosen = String.valueOf(chooseKey);
        // Stopping at the shorter list keeps labels.get(i) in bounds when the two lists differ in
        // length.
        for (int i = 0; i < keys.size() && i < labels.size(); i++) {
            if (chosen.equals(String.valueOf(keys.get(i)))) {
                return labels.get(i);
            }
        }
        return "";
    }
}
