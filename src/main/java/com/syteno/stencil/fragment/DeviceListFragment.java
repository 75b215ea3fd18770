package com.syteno.stencil.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.syteno.stencil.model.IDeviceListFragmentView;

import java.util.List;

import unnamed.DeviceListPresenter;

/**
 * Device list tab of the home screen: the user's groups and devices ({@code
 * CommonDeviceAdapter}) with pull-to-refresh, the quick data point buttons, the network/MQTT tip
 * and the empty-list tip, driven by {@link DeviceListPresenter}.
 */
public class DeviceListFragment extends BaseFragment implements IDeviceListFragmentView {

    /**
     * Cached by newInstance, so the home screen reuses one list for the process.
     */
    protected static DeviceListFragment sDeviceListFragment = null;
    protected DeviceListPresenter mPresenter;

    public DeviceListFragment() {
    }

    public synchronized static DeviceListFragment newInstance() {
        if (sDeviceListFragment == null) {
            sDeviceListFragment = new DeviceListFragment();
        }
        return sDeviceListFragment;
    }

    @Override
    protected String getPageName() {
        return DeviceListFragment.class.getSimpleName();
    }

    @Nullable
    @Override
    public native View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                                    @Nullable Bundle savedInstanceState);

    @Override
    public native void onDestroy();

    @Override
    public native void updateDeviceData(List<Object> datas);

    @Override
    public native void updateDeviceOnlineStatus(String devId, boolean isOnline);

    @Override
    public native void loadStart();

    @Override
    public native void loadFinish();

    @Override
    public native void updateDeviceDps(String devId);

    @Override
    public native void showNetWorkTipView(int tipRes);

    @Override
    public native void hideNetWorkTipView();

    @Override
    public native void showBackGroundTip();

    @Override
    public native void hideBackGroundTip();
}
