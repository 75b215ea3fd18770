/*
 * Contract for a list of ActionBeanWrapper items: load it by uuid, read one by position or all of
 * them, add one, and update one with a SceneTaskReqBean.
 */
package com.syteno.stencil.model.scene;

import com.syteno.stencil.bean.ActionBeanWrapper;
import com.syteno.stencil.bean.SceneTaskReqBean;

import java.util.List;

public interface IActionListModel {
    void loadActions(String uuid);
    ActionBeanWrapper getActionAt(int position);
    void updateAction(String uuid, SceneTaskReqBean taskBean);
    boolean addAction(ActionBeanWrapper data);
    List<ActionBeanWrapper> getActions();
}
