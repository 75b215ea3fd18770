/*
 * Scene list view: refreshes or removes SceneMenuBean entries, toggles loading, shows toasts by
 * text or resource id, and opens an execute dialog for a request.
 */
package com.syteno.stencil.view.scene;

import com.syteno.stencil.bean.SceneMenuBean;
import com.syteno.stencil.bean.SceneReqBean;

import java.util.List;

public interface ISceneListView {
    void updateSceneList(List<SceneMenuBean> sceneBeans);
    void loadStart();
    void loadFinish();
    void showToast(String text);
    void showToast(int resId);
    void removeScene(SceneMenuBean bean);
    void showExecuteDialog(SceneReqBean requestBean);
}
