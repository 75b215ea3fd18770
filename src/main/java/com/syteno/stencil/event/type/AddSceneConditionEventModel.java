/*
 * Immutable carrier of a condition bean and a type code, built once and read by
 * AddSceneConditionEvent receivers through getBean and getType.
 */
package com.syteno.stencil.event.type;

import com.syteno.stencil.bean.SceneDeviceConditionWapperBean;

/**
 * Posted when a scene condition was made (type TYPE_ADD), edited (type TYPE_UPDATE) or removed
 * (type TYPE_REMOVE). The editor stores made and edited conditions alike, replacing the one with
 * the same id, so both types are one number.
 */
public class AddSceneConditionEventModel {

    /**
     * EventSender posts only TYPE_ADD and TYPE_UPDATE, both of which are 2, so for its posts
     * getType always returns 2.
     */
    public static final int TYPE_REMOVE = 1;
    public static final int TYPE_UPDATE = 2;
    public static final int TYPE_ADD = 2;

    private final SceneDeviceConditionWapperBean bean;
    private final int type;

    public AddSceneConditionEventModel(SceneDeviceConditionWapperBean bean, int type) {
        this.bean = bean;
        this.type = type;
    }

    public SceneDeviceConditionWapperBean getBean() {
        return bean;
    }

    public int getType() {
        return type;
    }
}
