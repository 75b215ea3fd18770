package unnamed;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.tuya.smart.android.device.api.response.GwDevResp;
import com.tuya.smart.common.TuyaActivator2;
import com.tuya.smart.sdk.api.ITuyaSmartActivatorListener;

/**
 * Implements the same interface as ActivatorStateListener and likewise holds only the model: the
 * listener of an AP run (failure 4, success 5).
 */
class ActivatorStateCallback implements ITuyaSmartActivatorListener {

    // Binds the native method bodies; the version check never holds
    static {
        fixHelper.fixfunc(new int[]{23624, 23625, 23626, 23627});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    ActivatorStateCallback(DeviceBindModel model) {
        super();
        this.model = model;
    }

    DeviceBindModel model;

    @Override
    public void onError(String errorCode, String errorMsg) {
        DeviceBindModel.resultErrorOf(model, 4, errorCode, errorMsg);
    }

    @Override
    public void onActiveSuccess(GwDevResp devResp) {
        DeviceBindModel.resultSuccessOf(model, 5, devResp);
    }

    @Override
    public void onStep(String step, Object data) {
        if (TuyaActivator2.STEP_DEVICE_FIND.equals(step)) {
            DeviceBindModel.resultSuccessOf(model, 7, data);
        } else if (TuyaActivator2.STEP_DEVICE_BIND_SUCCESS.equals(step)) {
            DeviceBindModel.resultSuccessOf(model, 8, data);
        }
    }
}
