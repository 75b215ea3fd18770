/*
 * Immutable holder of one ActionBeanWrapper, posted by EventSender.modifySceneTaskAction.
 */
package com.syteno.stencil.event.type;

import com.syteno.stencil.bean.ActionBeanWrapper;

/**
 * Posted when a value was chosen for a data point on the operate screen; for conditions the bean
 * is a ConditionBeanWrapper.
 */
public class SceneModifyActionEventModel {

    /**
     * Final and set only by the constructor; a null bean is stored as given.
     */
    private final ActionBeanWrapper bean;

    public SceneModifyActionEventModel(ActionBeanWrapper bean) {
        this.bean = bean;
    }

    public ActionBeanWrapper getBean() {
        return bean;
    }
}
