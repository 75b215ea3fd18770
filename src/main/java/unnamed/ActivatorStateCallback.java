package unnamed;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.tuya.smart.android.device.api.response.GwDevResp;
import com.tuya.smart.sdk.api.ITuyaSmartActivatorListener;

/**
 * Implements the same interface as ActivatorStateListener and likewise holds only the model.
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
    public native void onError(String errorCode, String errorMsg);

    @Override
    public native void onActiveSuccess(GwDevResp devResp);

    @Override
    public native void onStep(String step, Object data);
}
