/*
 * EventSender.modifySceneList posts the fieldless model received here, so onEvent learns only that
 * something changed.
 */
package com.syteno.stencil.event;

import com.syteno.stencil.event.type.SceneListModifyEventModel;

/**
 * Callback of the scene list for a scene created, changed or deleted elsewhere.
 */
public interface SceneListModifyEvent {

    void onEvent(SceneListModifyEventModel event);
}
