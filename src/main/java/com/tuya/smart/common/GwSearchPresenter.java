package com.tuya.smart.common;

import a.does.not.Exists0;

import android.content.Context;
import android.os.Build;
import android.os.Message;

import com.ali.fixHelper;
import com.tuya.smart.android.device.api.response.GwDevResp;
import com.tuya.smart.android.device.bean.FindDeviceBean;
import com.tuya.smart.android.device.link.IConnectListener;
import com.tuya.smart.android.device.model.IECBindModel;
import com.tuya.smart.android.mvp.presenter.BasePresenter;

import java.util.ArrayList;

/**
 * Presenter that searches for gateways and reports results to the IConnectListener given at
 * construction.
 */
public class GwSearchPresenter extends BasePresenter {
    private FindDeviceBean findDevice;
    private boolean searching;
    private IConnectListener listener;
    private String gwId;
    private boolean bound;
    private IECBindModel bindModel;

    static {
        fixHelper.fixfunc(new int[]{16036, 16037, 16038, 16039, 16040, 16041, 16042, 16043, 16044, 16045});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    /**
     * The context is passed to BasePresenter. The listener is stored as given and is not checked
     * for null.
     */
    public GwSearchPresenter(Context context, IConnectListener connectListener) {
        super(context);
        this.listener = connectListener;
    }

    public native void startSearch();

    public native void searchWithGwId(FindDeviceBean findDeviceBean, String gwId2);

    public native void search(FindDeviceBean findDeviceBean);

    private native void onDeviceResult(GwDevResp searchedDevice);

    private native void handleBindResult(GwDevResp bindedDev);

    private native void onDevicesFound(ArrayList<GwDevResp> devices);
    private native void stopSearch();

    @Override
    public native void onDestroy();

    @Override public native boolean handleMessage(Message message);
}
