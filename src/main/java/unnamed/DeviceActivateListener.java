/*
 * Turns activator events into numbered results on a DeviceActivateModel through its static
 * accessors. The found and bound steps and the final success each report a result. An error either
 * fails the run or, once a device is activated, only marks the time-out. Each result 16 carries
 * whatever recordDeviceOf returns for the device, and 9 is reported only when markCompletedOf
 * returns true.
 */
package unnamed;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.tuya.smart.android.device.api.response.GwDevResp;
import com.tuya.smart.common.TuyaActivator2;
import com.tuya.smart.sdk.api.ITuyaSmartActivatorListener;

/**
 * Activator callback tied to one DeviceActivateModel, receiving errors, step updates and the final
 * success.
 */
class DeviceActivateListener implements ITuyaSmartActivatorListener {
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
    DeviceActivateListener(DeviceActivateModel deviceActivateModel) {
        this.deviceActivateModel = deviceActivateModel;
    }

    @Override
    public void onError(String errorCode, String errorMsg) {
        // once a device is activated, the run has succeeded: a later error (the time-out) only ends it
        if (DeviceActivateModel.isCompletedOf(deviceActivateModel)) {
            DeviceActivateModel.markTimeoutOf(deviceActivateModel);
            return;
        }
        // Before any device is activated, the error is passed on as result 2 with the SDK's code
        // and message.
        DeviceActivateModel.resultErrorOf(deviceActivateModel, 2, errorCode, errorMsg);
    }

    @Override
    public void onActiveSuccess(GwDevResp devResp) {
        // 16 is reported before markCompletedOf is asked, so the device is recorded even when that
        // call returns false.
        DeviceActivateModel.resultSuccessOf(deviceActivateModel, 16, DeviceActivateModel.recordDeviceOf(deviceActivateModel, devResp));
        if (DeviceActivateModel.markCompletedOf(deviceActivateModel, devResp)) {
            DeviceActivateModel.resultSuccessOf(deviceActivateModel, 9, devResp);
        }
    }

    @Override
    public void onStep(String step, Object data) {
        if (TuyaActivator2.STEP_DEVICE_FIND.equals(step)) {
            DeviceActivateModel.resultSuccessOf(deviceActivateModel, 7, data);
        } else if (TuyaActivator2.STEP_DEVICE_BIND_SUCCESS.equals(step) && data instanceof GwDevResp) {
            // Reached only when the data is a GwDevResp; a bind step with other data, and any step
            // but these two, reports nothing.
            DeviceActivateModel.resultSuccessOf(deviceActivateModel, 8, data);
            DeviceActivateModel.resultSuccessOf(deviceActivateModel, 16, DeviceActivateModel.recordDeviceOf(deviceActivateModel, (GwDevResp) data));
        }
    }
}
