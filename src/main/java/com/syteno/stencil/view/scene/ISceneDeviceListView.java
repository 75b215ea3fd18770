/*
 * Scene device list view: refreshes SceneDevBean entries, toggles loading, and redeclares the
 * showToast(String) it inherits from IListBackGroundView.
 */
package com.syteno.stencil.view.scene;

import com.syteno.stencil.bean.SceneDevBean;
import com.syteno.stencil.model.IListBackGroundView;

import java.util.List;

public interface ISceneDeviceListView extends IListBackGroundView {
    void updateList(List<SceneDevBean> list);
    void loadStart();
    void loadFinish();
    @Override
    void showToast(String text);
}
