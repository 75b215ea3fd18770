/*
 * Receives the cloud answer to the demo gateway request started by GatewayListModel.loadGateways.
 * Business calls onSuccess or onFailure, which cast the result and hand it to a or b. a rebuilds
 * the model's gateway and device lists under the gateway list's lock, registers each gateway in
 * GwDeviceCache's demo map, then marks the model loaded and sends 222. b marks it not loaded and
 * sends 111 with the error. Both do nothing once the model is destroyed.
 */
package unnamed;

import a.does.not.Exists0;

import android.os.Build;
import android.os.Message;

import com.ali.fixHelper;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.device.api.response.DevResp;
import com.tuya.smart.android.device.api.response.GwDevResp;
import com.tuya.smart.android.device.bean.DevWrapperBean;
import com.tuya.smart.android.device.bean.GwWrapperBean;
import com.tuya.smart.android.device.utils.RespMapper;
import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.syteno.stencil.bean.DeviceListRespBean;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class GatewayListResultListener implements Business.ResultListener {
    GatewayListModel model;

    static {
        // Registers the native method bodies.
        fixHelper.fixfunc(new int[]{23648, 23649, 23650, 23651, 23652});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    GatewayListResultListener(GatewayListModel model) {
        this.model = model;
    }

    /**
     * The gateways arrived: each becomes a gateway of the model, a demo gateway of the cache
     * (where the demo panels read it) and a device of its list (not of the user's devices), then
     * the handler gets 222.
     */
    @SuppressWarnings("unchecked")
    public void a(BusinessResponse response, DeviceListRespBean result, String tag) {
        // onDestroy has already emptied the lists, so returning here keeps a late answer from
        // refilling them or messaging the handler.
        if (model.isDestory()) {
            return;
        }
        List<GwWrapperBean> gateways = GatewayListModel.gatewayListOf(model);
        List<Object> devices = GatewayListModel.deviceObjectsOf(model);
        // This is the same monitor that findGateway, getDeviceList and onDestroy lock, so readers
        // never see a half-rebuilt list.
        synchronized (gateways) {
            // Clearing first makes a second load replace the lists rather than append to them. A
            // null result or a null device list leaves both lists empty but still reports 222.
            gateways.clear();
            devices.clear();
            if (result != null && result.getDevices() != null) {
                for (GwDevResp gwDevResp : result.getDevices()) {
                    GwWrapperBean gw = new GwWrapperBean();
                    gw.setGwBean(RespMapper.gw(gwDevResp));
                    // Keeps devices in response order. With a duplicate dev id, the later wrapper
                    // replaces the earlier one but keeps the first one's position.
                    Map<String, DevWrapperBean> devMap = new LinkedHashMap<>();
                    if (gwDevResp.getDevices() != null) {
                        for (DevResp devResp : gwDevResp.getDevices()) {
                            devMap.put(devResp.getDevId(), RespMapper.devWrap(devResp));
                        }
                    }
                    gw.setDevMap(devMap);
                    gateways.add(gw);
                    // Keyed by gateway id, so a repeated id overwrites the earlier cache entry.
                    GwDeviceCache.getInstance().demoWrapperMap.put(gw.getGwId(), gw);
                    DeviceBean device = RespMapper.deviceBeanWrap(gw);
                    // A gateway that maps to no DeviceBean stays in the gateway list but gets no
                    // device entry, so the two lists can differ in length.
                    if (device != null) {
                        devices.add(device);
                    }
                }
            }
        }
        GatewayListModel.setLoadedOf(model, true);
        GatewayListModel.handlerOf(model).sendEmptyMessage(222);
    }

    /**
     * The gateways could not be loaded: the handler gets 111 with the error.
     */
    public void b(BusinessResponse response, DeviceListRespBean result, String tag) {
        if (model.isDestory()) {
            return;
        }
        GatewayListModel.setLoadedOf(model, false);
        SafeHandler handler = GatewayListModel.failureHandlerOf(model);
        // The message targets the model's handler with what 111 and a Result carrying the
        // response's error code and message.
        handler.sendMessage(Message.obtain(handler, 111, new Result(response.getErrorCode(), response.getErrorMsg())));
    }

    @Override
    public void onFailure(BusinessResponse response, Object result, String tag) {
        // A result of another type throws ClassCastException here; null passes through to b.
        b(response, (DeviceListRespBean) result, tag);
    }

    @Override
    public void onSuccess(BusinessResponse response, Object result, String tag) {
        a(response, (DeviceListRespBean) result, tag);
    }
}
