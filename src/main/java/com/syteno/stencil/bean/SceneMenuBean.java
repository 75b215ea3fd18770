/*
 * Row wrapper around a SceneReqBean. getId and getName read through to the wrapped scene and
 * return null instead of throwing while no scene is set.
 */
package com.syteno.stencil.bean;

/**
 * One row of the scene list, wrapping the scene it shows.
 */
public class SceneMenuBean {

    private SceneReqBean sceneReq;

    public SceneMenuBean() {
    }

    public SceneMenuBean(SceneReqBean sceneReq) {
        this.sceneReq = sceneReq;
    }

    public SceneReqBean getSceneReq() {
        return sceneReq;
    }

    public void setSceneReq(SceneReqBean sceneReq) {
        this.sceneReq = sceneReq;
    }

    public String getId() {
        return sceneReq == null ? null : sceneReq.getId();
    }

    public String getName() {
        return sceneReq == null ? null : sceneReq.getName();
    }
}
