package unnamed;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.syteno.stencil.bean.BLEConfigBean;

class BleConfigListener implements Business.ResultListener {

    // Binds the native method bodies; the version check never holds
    static {
        fixHelper.fixfunc(new int[]{13033, 13034, 13035, 13036, 13037});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    /**
     * Keeps the BleDeviceInfo being configured beside the model.
     */
    BleConfigListener(BleDeviceModel model, BleDeviceInfo device) {
        super();
        this.model = model;
        this.device = device;
    }

    BleDeviceModel model;
    BleDeviceInfo device;

    @Override
    public native void onSuccess(BusinessResponse response, Object result, String requestId);

    @Override
    public native void onFailure(BusinessResponse response, Object result, String requestId);

    /**
     * Typed counterpart of onSuccess for a BLEConfigBean result.
     */
    public native void handleSuccess(BusinessResponse response, BLEConfigBean result, String requestId);

    public native void handleFailure(BusinessResponse response, BLEConfigBean result, String requestId);
}
