/*
 * A single method receives each AddSceneConditionEventModel, whose getType returns 2 for both
 * added and updated conditions.
 */
package com.syteno.stencil.event;

import com.syteno.stencil.event.type.AddSceneConditionEventModel;

/**
 * Callback of the scene editor for a condition added or changed on a condition screen.
 */
public interface AddSceneConditionEvent {

    void onEvent(AddSceneConditionEventModel event);
}
