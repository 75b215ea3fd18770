/*
 * View contract for a device list: data and per-device updates by devId, loading state, and a
 * network tip.
 */
package com.syteno.stencil.model;

import java.util.List;

public interface IDeviceListFragmentView extends IListBackGroundView {
    void updateDeviceData(List<Object> datas);

    void updateDeviceOnlineStatus(String devId, boolean isOnline);

    void loadStart();

    void loadFinish();

    void updateDeviceDps(String devId);

    void showNetWorkTipView(int count);

    void hideNetWorkTipView();
}
