/*
 * EventSender.modifySceneTaskAction posts the model received here; getBean returns the
 * ActionBeanWrapper that method was given.
 */
package com.syteno.stencil.event;

import com.syteno.stencil.event.type.SceneModifyActionEventModel;

/**
 * Callback of the action and condition lists for a value chosen on the operate screen.
 */
public interface SceneModifyActionEvent {

    void onEvent(SceneModifyActionEventModel event);
}
