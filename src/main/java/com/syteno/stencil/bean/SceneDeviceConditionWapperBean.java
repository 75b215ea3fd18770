/*
 * Binds a condition's display row to its ConditionReqBean, so that adding, removing or reordering
 * conditions in the editor moves both halves together. The no-argument constructor leaves both
 * null, and either half stays null until its setter runs, so readers must check.
 */
package com.syteno.stencil.bean;

/**
 * A scene condition as the scene editor holds it: the row to show and the request to send.
 */
public class SceneDeviceConditionWapperBean {

    private SceneDeviceConditionBean deviceTaskBean;
    private ConditionReqBean conditionReqBean;

    public SceneDeviceConditionWapperBean() {
    }

    public SceneDeviceConditionBean getDeviceTaskBean() {
        return deviceTaskBean;
    }

    public void setDeviceTaskBean(SceneDeviceConditionBean deviceTaskBean) {
        this.deviceTaskBean = deviceTaskBean;
    }

    public ConditionReqBean getConditionReqBean() {
        return conditionReqBean;
    }

    public void setConditionReqBean(ConditionReqBean conditionReqBean) {
        this.conditionReqBean = conditionReqBean;
    }
}
