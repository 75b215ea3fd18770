/*
 * Serializable holder of one data point's description, shared by actions and conditions.
 * ActionBeanWrapper and ConditionBeanWrapper read it through delegating getters, and the value
 * schema stays as text until one of them parses it.
 */
package com.syteno.stencil.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One data point of a device as the cloud offers it for scene actions and conditions: its id,
 * name and type, the values it can take with their labels, the value range for "value" points,
 * and, for conditions, the comparison operators.
 */
public class ConditionActionRespBean implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Data point id.
     */
    private int id;
    private String name;
    /**
     * "bool", "enum", "value" or "string".
     */
    private String type;
    /**
     * Values the point can take (bool and enum points), in display order.
     */
    private List<Object> rangeKeys;
    /**
     * Labels of rangeKeys, same order.
     */
    private List<String> rangeValues;
    /**
     * For "value" points: the range as JSON text, {"min":..,"max":..,"step":..,"unit":..}.
     */
    private String valueSchema;
    /**
     * Unit shown after a chosen value, e.g. "%"; empty when the point has none.
     */
    private String unit;
    /**
     * Comparison operators a condition on this point may use, e.g. ["<", "==", ">"].
     */
    private List<String> operators;

    public ConditionActionRespBean() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<Object> getRangeKeys() {
        return rangeKeys;
    }

    public void setRangeKeys(List<Object> rangeKeys) {
        this.rangeKeys = rangeKeys;
    }

    public List<String> getRangeValues() {
        return rangeValues;
    }

    public void setRangeValues(List<String> rangeValues) {
        this.rangeValues = rangeValues;
    }

    public String getValueSchema() {
        return valueSchema;
    }

    public void setValueSchema(String valueSchema) {
        this.valueSchema = valueSchema;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public List<String> getOperators() {
        return operators;
    }

    public void setOperators(List<String> operators) {
        this.operators = operators;
    }
}
