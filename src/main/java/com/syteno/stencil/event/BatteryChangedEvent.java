/*
 * Single-method contract; the model gives the level through getPercent and the charging flag
 * through isCharge.
 */
package com.syteno.stencil.event;

import com.syteno.stencil.event.type.BatteryEventModel;

/**
 * Callback for a change of the phone's battery state (level, charging).
 */
public interface BatteryChangedEvent {

    void onEvent(BatteryEventModel model);

}
