package unnamed;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.tuya.smart.android.device.api.response.GwDevResp;
import com.tuya.smart.sdk.api.ITuyaSmartActivatorListener;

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
    public native void onError(String errorCode, String errorMsg);

    @Override
    public native void onActiveSuccess(GwDevResp devResp);

    @Override
    public native void onStep(String step, Object data);
}
