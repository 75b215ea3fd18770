/*
 * Contract with loadDevices and getDevices, which returns SceneDevBean items.
 */
package com.syteno.stencil.model.scene;

import com.syteno.stencil.bean.SceneDevBean;

import java.util.List;

public interface ISceneDeviceListModel {
    void loadDevices();
    List<SceneDevBean> getDevices();
}
