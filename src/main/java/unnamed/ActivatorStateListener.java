package unnamed;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.tuya.smart.android.device.api.response.GwDevResp;
import com.tuya.smart.common.TuyaActivator2;
import com.tuya.smart.sdk.api.ITuyaSmartActivatorListener;

/**
 * Activator listener that holds only the model. onStep receives a step string and an untyped data
 * object. The listener of an EZ run (failure 2, success 3).
 */
class ActivatorStateListener implements ITuyaSmartActivatorListener {

    // Binds the native method bodies; the version check never holds
    static {
        fixHelper.fixfunc(new int[]{23686, 23687, 23688, 23689});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    ActivatorStateListener(DeviceBindModel model) {
        super();
        this.model = model;
    }

    DeviceBindModel model;

    @Override
    public void onError(String errorCode, String errorMsg) {
        DeviceBindModel.resultErrorOf(model, 2, errorCode, errorMsg);
    }

    @Override
    public void onActiveSuccess(GwDevResp devResp) {
        DeviceBindModel.resultSuccessOf(model, 3, devResp);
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
