package unnamed;

import a.does.not.Exists0;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.ali.fixHelper;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.device.api.response.GwDevResp;
import com.tuya.smart.sdk.TuyaActivator;
import com.tuya.smart.sdk.enums.ActivatorModelEnum;

import java.util.ArrayList;
import java.util.List;

/**
 * Activation model built on DeviceBindModel, with three flags tracking the completed, connecting
 * and timed-out states.
 */
public class DeviceActivateModel extends DeviceBindModel {
    /**
     * Public, so other classes can read or set it directly.
     */
    public String deviceName;
    private boolean isCompleted;
    private boolean isConnecting;
    private boolean isTimeout;
    /**
     * The devices activated in this run, in the order they came, as the cloud gave them.
     */
    private List<GwDevResp> deviceList;

    // Binds the native method bodies; the SDK check never passes.
    static {
        fixHelper.fixfunc(new int[]{20604, 20605, 20606, 20607});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    /**
     * Accessors for the activator listener DeviceActivateListener.
     */
    static void resultSuccessOf(DeviceActivateModel model, int what, Object data) {
        model.resultSuccess(what, data);
    }

    static void resultErrorOf(DeviceActivateModel model, int what, String errorCode, String errorMsg) {
        model.resultError(what, errorCode, errorMsg);
    }

    /**
     * Records the device (a newer state replaces the one of the same gateway) and returns a copy of
     * the list.
     */
    static List<GwDevResp> recordDeviceOf(DeviceActivateModel model, GwDevResp device) {
        synchronized (model) {
            if (model.deviceList == null) {
                model.deviceList = new ArrayList<>();
            }
            int index = -1;
            for (int i = 0; i < model.deviceList.size(); i++) {
                if (TextUtils.equals(model.deviceList.get(i).getGwId(), device.getGwId())) {
                    index = i;
                    break;
                }
            }
            if (index >= 0) {
                model.deviceList.set(index, device);
            } else {
                model.deviceList.add(device);
            }
            return new ArrayList<>(model.deviceList);
        }
    }

    /**
     * Marks the run completed; true only for the first device activated.
     */
    static boolean markCompletedOf(DeviceActivateModel model, GwDevResp device) {
        synchronized (model) {
            if (model.isCompleted) {
                return false;
            }
            model.isCompleted = true;
            model.deviceName = device.getName();
            return true;
        }
    }

    static boolean isCompletedOf(DeviceActivateModel model) {
        return model.isCompleted;
    }

    static void markTimeoutOf(DeviceActivateModel model) {
        model.isTimeout = true;
    }

    public DeviceActivateModel(Context context, SafeHandler handler) {
        super(context, handler);
    }

    @Override
    public void stopActivating() {
        isConnecting = false;
        super.stopActivating();
    }

    @Override
    public void startBind() {
        isConnecting = true;
        isTimeout = false;
        super.startBind();
    }

    /**
     * Starts activation of the devices on the given Wi-Fi network, with the activation token.
     */
    public void activateDevice(String ssid, String password, String token) {
        // EZ for several devices: each device that takes the broadcast is listed
        activatorModel = ActivatorModelEnum.EZ;
        synchronized (this) {
            deviceList = new ArrayList<>();
            isCompleted = false;
            deviceName = null;
        }
        if (activator != null) {
            activator.onDestroy();
        }
        activating = false;
        activator = TuyaActivator.getInstance().newMultiActivator(
                newBuilder(ssid, password, token, activatorModel, new DeviceActivateListener(this)));
    }
}
