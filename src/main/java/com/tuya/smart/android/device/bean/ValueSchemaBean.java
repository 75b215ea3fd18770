/*
 * Plain bean for a value dp's property. min, max and step are ints, so fractional bounds cannot be
 * held.
 */
package com.tuya.smart.android.device.bean;

import com.tuya.smart.android.mvp.bean.IBean;

/**
 * Property of a "value" data point: the allowed range, the step and the unit.
 */
public class ValueSchemaBean implements IBean {
    private String type;
    /**
     * Nothing here checks that min is at most max or that step is positive, and all three read 0
     * when unset.
     */
    private int min;
    private int max;
    private int step;
    private String unit;

    public ValueSchemaBean() {
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getMin() {
        return min;
    }

    public void setMin(int min) {
        this.min = min;
    }

    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        this.max = max;
    }

    public int getStep() {
        return step;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
