package unnamed;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.tuya.smart.android.device.api.response.GwDevResp;
import com.tuya.smart.common.TuyaActivator2;
import com.tuya.smart.sdk.api.ITuyaSmartActivatorListener;

import java.util.List;

/**
 * Activator callback tied to one DeviceActivateModel, receiving errors, step updates and the final
 * success.
 */
class DeviceActivateModel$1 implements ITuyaSmartActivatorListener {
    DeviceActivateModel deviceActivateModel;

    // Binds the native method bodies; the SDK check never passes.
    static {
        fixHelper.fixfunc(new int[]{12943, 12944, 12945, 12946});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    /**
     * Keeps a strong reference, so the model stays reachable for as long as this listener does.
     */
    DeviceActivateModel$1(DeviceActivateModel deviceActivateModel) {
        this.deviceActivateModel = deviceActivateModel;
    }

    @Override
    public void onError(String errorCode, String errorMsg) {
        // once a device is activated, the run has succeeded: a later error (the time-out) only ends it
        if (DeviceActivateModel.access$400(deviceActivateModel)) {
            DeviceActivateModel.access$500(deviceActivateModel);
            return;
        }
        DeviceActivateModel.access$100(deviceActivateModel, 2, errorCode, errorMsg);
    }

    @Override
    public void onActiveSuccess(GwDevResp devResp) {
        List<GwDevResp> devices = DeviceActivateModel.access$200(deviceActivateModel, devResp);
        DeviceActivateModel.access$000(deviceActivateModel, 16, devices);
        if (DeviceActivateModel.access$300(deviceActivateModel, devResp)) {
            DeviceActivateModel.access$000(deviceActivateModel, 9, devResp);
        }
    }

    @Override
    public void onStep(String step, Object data) {
        if (TuyaActivator2.STEP_DEVICE_FIND.equals(step)) {
            DeviceActivateModel.access$000(deviceActivateModel, 7, data);
        } else if (TuyaActivator2.STEP_DEVICE_BIND_SUCCESS.equals(step) && data instanceof GwDevResp) {
            DeviceActivateModel.access$000(deviceActivateModel, 8, data);
            List<GwDevResp> devices = DeviceActivateModel.access$200(deviceActivateModel, (GwDevResp) data);
            DeviceActivateModel.access$000(deviceActivateModel, 16, devices);
        }
    }
}
