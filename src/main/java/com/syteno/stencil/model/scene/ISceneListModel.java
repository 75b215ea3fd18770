package com.syteno.stencil.model.scene;

import com.syteno.stencil.bean.SceneMenuBean;
import com.syteno.stencil.bean.SceneReqBean;

import java.util.List;

public interface ISceneListModel {

    void loadScenes();

    List<SceneMenuBean> getScenes();
    SceneReqBean getSceneRequest(SceneMenuBean sceneMenuBean);

    void deleteScene(SceneMenuBean sceneMenuBean);

    /**
     * Takes no target position; getSceneIndex reports where a scene sits.
     */
    void moveScene(SceneMenuBean sceneMenuBean);

    int getSceneIndex(SceneMenuBean sceneMenuBean);
}
