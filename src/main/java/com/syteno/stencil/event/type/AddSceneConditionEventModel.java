package com.syteno.stencil.event.type;

import com.syteno.stencil.bean.SceneDeviceConditionWapperBean;

/**
 * Posted when a scene condition was made (type TYPE_ADD) or edited (type TYPE_UPDATE).
 */
public class AddSceneConditionEventModel {

    public static final int TYPE_UPDATE = 1;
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
