package unnamed;

import a.does.not.Exists0;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.ali.fixHelper;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.device.bean.GwWrapperBean;
import com.syteno.stencil.bean.DeviceListRespBean;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.android.network.ApiParams;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Gateway list model. Its result listener reaches the loaded flag, both lists and the handler
 * through the static accessors below.
 */
public class GatewayListModel extends BaseModel {
    /**
     * The demo (virtual) gateways of the experience centre.
     */
    public static final String API_DEMO_DEVICE_LIST = "s.m.demo.dev.list";

    private boolean loaded;

    private List<GwWrapperBean> gatewayList;
    private List<Object> deviceObjects;

    private BleCache helper;

    static {
        // Registers the native method bodies.
        fixHelper.fixfunc(new int[]{18193, 18194, 18195, 18196, 18197});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    static SafeHandler handlerOf(GatewayListModel model) {
        return model.mHandler;
    }

    /**
     * Sets the flag and returns the same value, so a caller can assign and test it in one
     * expression.
     */
    static boolean setLoadedOf(GatewayListModel model, boolean loaded) {
        model.loaded = loaded;
        return loaded;
    }

    static List deviceObjectsOf(GatewayListModel model) {
        return model.deviceObjects;
    }

    static List gatewayListOf(GatewayListModel model) {
        return model.gatewayList;
    }

    /**
     * Returns the same handler field as handlerOf.
     */
    static SafeHandler failureHandlerOf(GatewayListModel model) {
        return model.mHandler;
    }

    public GatewayListModel(Context context, SafeHandler handler) {
        super(context, handler);
        // The cache is fetched once here, so every method uses the same instance.
        helper = BleCache.getInstance();
        gatewayList = new ArrayList<>();
        deviceObjects = new ArrayList<>();
    }

    /**
     * The loaded gateway the device stands for (its id is the gateway's), or null.
     */
    public GwWrapperBean findGateway(DeviceBean device) {
        synchronized (gatewayList) {
            for (GwWrapperBean gw : gatewayList) {
                if (TextUtils.equals(gw.getGwId(), device.getDevId())) {
                    return gw;
                }
            }
        }
        return null;
    }

    /**
     * Loads the demo gateways from the cloud; the handler gets 222 when they are loaded, 111 with
     * the error otherwise.
     */
    public void loadGateways() {
        ApiParams apiParams = new ApiParams(API_DEMO_DEVICE_LIST, "1.0");
        apiParams.setSessionRequire(true);
        helper.asyncRequest(apiParams, DeviceListRespBean.class, new GatewayListResultListener(this));
    }

    /**
     * The demo devices as the list shows them, one per gateway.
     */
    public List<Object> getDeviceList() {
        synchronized (gatewayList) {
            return new ArrayList<>(deviceObjects);
        }
    }

    /**
     * Results that arrive afterwards are dropped; the shared cloud helper stays for the others.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        synchronized (gatewayList) {
            gatewayList.clear();
            deviceObjects.clear();
        }
    }
}
