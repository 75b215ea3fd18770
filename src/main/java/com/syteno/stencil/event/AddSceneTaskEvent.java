/*
 * A single method receives each AddSceneTaskEventModel, whose getType returns 1 for an edited
 * action and 2 for a new one.
 */
package com.syteno.stencil.event;

import com.syteno.stencil.event.type.AddSceneTaskEventModel;

/**
 * Callback of the scene editor for an action added or changed on an action screen.
 */
public interface AddSceneTaskEvent {

    void onEvent(AddSceneTaskEventModel event);
}
