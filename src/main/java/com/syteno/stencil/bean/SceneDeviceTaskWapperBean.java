/*
 * Binds an action's display row to its SceneTaskReqBean, so that edits to the action list keep the
 * two together. The no-argument constructor leaves both halves null, and each stays null until its
 * setter runs, so readers must check before use.
 */
package com.syteno.stencil.bean;

/**
 * A scene action as the scene editor holds it: the row to show and the request to send.
 */
public class SceneDeviceTaskWapperBean {

    private SceneDeviceTaskBean deviceTaskBean;
    private SceneTaskReqBean executorReqBean;

    public SceneDeviceTaskWapperBean() {
    }

    public SceneDeviceTaskBean getDeviceTaskBean() {
        return deviceTaskBean;
    }

    public void setDeviceTaskBean(SceneDeviceTaskBean deviceTaskBean) {
        this.deviceTaskBean = deviceTaskBean;
    }

    public SceneTaskReqBean getExecutorReqBean() {
        return executorReqBean;
    }

    public void setExecutorReqBean(SceneTaskReqBean executorReqBean) {
        this.executorReqBean = executorReqBean;
    }
}
