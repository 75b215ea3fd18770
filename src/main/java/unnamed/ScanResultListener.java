package unnamed;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.syteno.stencil.bean.CommonDeviceBean;

/**
 * Holds only the model. Its typed handlers take a CommonDeviceBean result.
 */
class ScanResultListener implements Business.ResultListener {

    // Binds the native method bodies; the version check never holds
    static {
        fixHelper.fixfunc(new int[]{16494, 16495, 16496, 16497, 16498});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    ScanResultListener(DeviceScanModel model) {
        super();
        this.model = model;
    }

    DeviceScanModel model;

    @Override
    public native void onSuccess(BusinessResponse response, Object result, String requestId);

    @Override
    public native void onFailure(BusinessResponse response, Object result, String requestId);

    /**
     * Typed counterpart of onSuccess for a CommonDeviceBean result.
     */
    public native void handleSuccess(BusinessResponse response, CommonDeviceBean result, String requestId);

    public native void handleFailure(BusinessResponse response, CommonDeviceBean result, String requestId);
}
