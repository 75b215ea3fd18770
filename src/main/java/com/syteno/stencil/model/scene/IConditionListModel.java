/*
 * Contract for a list of ConditionBeanWrapper items loaded by uuid; unlike the action list,
 * getConditionAt takes its position as a long.
 */
package com.syteno.stencil.model.scene;

import com.syteno.stencil.bean.ConditionBeanWrapper;
import com.syteno.stencil.bean.ConditionReqBean;

import java.util.List;

public interface IConditionListModel {
    void loadConditions(String uuid);
    ConditionBeanWrapper getConditionAt(long position);
    void updateCondition(String uuid, ConditionReqBean conditionBean);
    boolean addCondition(ConditionBeanWrapper data);
    List<ConditionBeanWrapper> getConditions();
}
