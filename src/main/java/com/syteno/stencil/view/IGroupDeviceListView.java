/*
 * Lets a caller set and read back the group device list, show loading state, refresh, and close
 * the screen.
 */
package com.syteno.stencil.view;

import com.tuya.smart.sdk.bean.GroupDeviceBean;

import java.util.List;

public interface IGroupDeviceListView {
    void updateDeviceList(List<GroupDeviceBean> list);
    void loadStart();
    void loadFinish();
    void refreshList();
    List<GroupDeviceBean> getDeviceList();
    void finishActivity();
}
