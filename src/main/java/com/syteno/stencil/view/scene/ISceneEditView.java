/*
 * Scene editor view on IView: refreshes the condition and task wrapper lists, shows the scene name
 * and reads it back, and shows toasts by resource id.
 */
package com.syteno.stencil.view.scene;

import com.tuya.smart.android.mvp.view.IView;
import com.syteno.stencil.bean.SceneDeviceConditionWapperBean;
import com.syteno.stencil.bean.SceneDeviceTaskWapperBean;

import java.util.List;

public interface ISceneEditView extends IView {
    void updateConditionList(List<SceneDeviceConditionWapperBean> list);
    void updateTaskList(List<SceneDeviceTaskWapperBean> list);
    void showSceneName(String name);
    String getSceneName();
    void showToast(int resId);
}
