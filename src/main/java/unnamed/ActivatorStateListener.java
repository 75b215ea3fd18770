package unnamed;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.tuya.smart.android.device.api.response.GwDevResp;
import com.tuya.smart.sdk.api.ITuyaSmartActivatorListener;

/**
 * Activator listener that holds only the model. onStep receives a step string and an untyped data
 * object.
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
    public native void onError(String errorCode, String errorMsg);

    @Override
    public native void onActiveSuccess(GwDevResp devResp);

    @Override
    public native void onStep(String step, Object data);
}
