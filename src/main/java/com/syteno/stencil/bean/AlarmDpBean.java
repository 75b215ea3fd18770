/*
 * Carries one settable data point between the alarm list and the alarm editor, holding the choice
 * lists and two selection indexes. It is plain state with no logic, so nothing checks the indexes
 * against the list sizes.
 */
package com.syteno.stencil.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One data point an alarm timer can set, as the panel describes it: the values it can take
 * (rangeKeys), their labels (rangeValues, same order), the default choice (selected) and the
 * choice being edited (realSelected). Both choices are indexes into rangeKeys.
 */
public class AlarmDpBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String dpId;
    private String dpName;
    /**
     * Object elements let bool, number and string keys share one list; each index needs a matching
     * entry in rangeValues to have a label.
     */
    private List<Object> rangeKeys;
    private List<String> rangeValues;
    /**
     * Both indexes start at 0, so a bean that is never set points at the first key.
     */
    private int selected;
    private int realSelected;

    public AlarmDpBean() {
    }

    public String getDpId() {
        return dpId;
    }

    public void setDpId(String dpId) {
        this.dpId = dpId;
    }

    public String getDpName() {
        return dpName;
    }

    public void setDpName(String dpName) {
        this.dpName = dpName;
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

    public int getSelected() {
        return selected;
    }

    public void setSelected(int selected) {
        this.selected = selected;
    }

    public int getRealSelected() {
        return realSelected;
    }

    public void setRealSelected(int realSelected) {
        this.realSelected = realSelected;
    }
}
