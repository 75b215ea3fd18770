/*
 * Contract for the scene being edited: it holds lists of device task and device condition wrappers
 * that callers add, update and remove, and exposes the same content as task and condition request
 * beans. It also reports whether the scene is valid, gives its id and name, saves or deletes it,
 * and has a separate release call.
 */
package com.syteno.stencil.model.scene;

import com.syteno.stencil.bean.ConditionReqBean;
import com.syteno.stencil.bean.SceneDeviceConditionWapperBean;
import com.syteno.stencil.bean.SceneDeviceTaskWapperBean;
import com.syteno.stencil.bean.SceneReqBean;
import com.syteno.stencil.bean.SceneTaskReqBean;

import java.util.List;

public interface IBaseSceneModel {

    void saveScene(SceneReqBean sceneReqBean);
    List<SceneDeviceTaskWapperBean> getDeviceTasks();
    void release();
    void addTask(SceneDeviceTaskWapperBean bean);
    void removeTask(SceneDeviceTaskWapperBean bean);
    void updateTask(SceneDeviceTaskWapperBean bean);
    void removeCondition(SceneDeviceConditionWapperBean bean);
    void addCondition(SceneDeviceConditionWapperBean bean);
    boolean isValid();
    void deleteScene(String id);
    String getSceneId();
    String getSceneName();
    List<SceneTaskReqBean> getTaskRequests();
    List<ConditionReqBean> getConditionRequests();
    List<SceneDeviceConditionWapperBean> getDeviceConditions();
    void updateCondition(SceneDeviceConditionWapperBean bean);
}
