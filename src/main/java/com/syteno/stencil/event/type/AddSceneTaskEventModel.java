/*
 * Immutable carrier of a task bean and a type code, read by AddSceneTaskEvent receivers through
 * getBean and getType.
 */
package com.syteno.stencil.event.type;

import com.syteno.stencil.bean.SceneDeviceTaskWapperBean;

/**
 * Posted when a scene action was made (type TYPE_ADD) or edited (type TYPE_UPDATE).
 */
public class AddSceneTaskEventModel {

    /**
     * These values differ from the condition model's: there, 1 means TYPE_REMOVE, so each model's
     * constants must come from its own class.
     */
    public static final int TYPE_UPDATE = 1;
    public static final int TYPE_ADD = 2;

    private final SceneDeviceTaskWapperBean bean;
    private final int type;

    public AddSceneTaskEventModel(SceneDeviceTaskWapperBean bean, int type) {
        this.bean = bean;
        this.type = type;
    }

    public SceneDeviceTaskWapperBean getBean() {
        return bean;
    }

    public int getType() {
        return type;
    }
}
