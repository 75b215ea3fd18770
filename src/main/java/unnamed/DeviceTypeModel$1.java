package unnamed;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.syteno.stencil.bean.DeviceTypeBean;

import java.util.ArrayList;

/**
 * Result listener for one device type request, holding the model and the request count at the time
 * of the call.
 */
class DeviceTypeModel$1 implements Business.ResultListener {
    int requestCount;
    DeviceTypeModel model;

    // Binds the native method bodies; the SDK check never passes.
    static {
        fixHelper.fixfunc(new int[]{28699, 28700, 28701, 28702, 28703});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    /**
     * requestCount is copied as an int, so later changes to the model's own counter do not alter
     * the value this listener keeps.
     */
    DeviceTypeModel$1(DeviceTypeModel model, int requestCount) {
        this.model = model;
        this.requestCount = requestCount;
    }

    @Override
    public native void onSuccess(BusinessResponse result, Object arg1, String methodName);

    public native void handleDeviceTypes(BusinessResponse result, ArrayList<DeviceTypeBean> deviceTypes, String status);

    public native void handleDeviceTypesResult(BusinessResponse result, ArrayList<DeviceTypeBean> deviceTypes, String status);

    @Override
    public native void onFailure(BusinessResponse result, Object arg1, String failureInfo);
}
