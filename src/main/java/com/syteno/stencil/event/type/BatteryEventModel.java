/*
 * Plain mutable holder of a battery level and a charging flag, handed to BatteryChangedEvent
 * receivers.
 */
package com.syteno.stencil.event.type;

/**
 * Posted when the phone's battery state changed: the level in percent and whether it is charging.
 * A model made with the no-argument constructor stands for "no battery event seen yet".
 */
public class BatteryEventModel {

    /**
     * The value is not range-checked: any int given here is passed on unchanged.
     */
    private int percent;

    private boolean charge;

    /**
     * Leaves percent at 0 and charge at false, so by its values alone this model cannot be told
     * apart from a real reading of 0% while unplugged.
     */
    public BatteryEventModel() {
    }

    public BatteryEventModel(int percent, boolean charge) {
        this.percent = percent;
        this.charge = charge;
    }

    public int getPercent() {
        return percent;
    }

    public void setPercent(int percent) {
        this.percent = percent;
    }

    public boolean isCharge() {
        return charge;
    }

    public void setCharge(boolean charge) {
        this.charge = charge;
    }
}
