/*
 * Fieldless marker, posted by EventSender.modifySceneList each time it is called.
 */
package com.syteno.stencil.event.type;

/**
 * Posted when a scene was created, changed or deleted, so the scene list reloads. It carries no
 * data.
 */
public class SceneListModifyEventModel {

    public SceneListModifyEventModel() {
    }
}
