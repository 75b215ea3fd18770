package unnamed;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;

class DeviceAttributeListener implements Business.ResultListener {

    // Binds the native method bodies; the version check never holds
    static {
        fixHelper.fixfunc(new int[]{10603, 10604, 10605, 10606, 10607});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    /**
     * Keeps the request's name, devId and homeId beside the model, so the handlers have them when
     * a response comes.
     */
    DeviceAttributeListener(DeviceAttributeModel model, String name, long devId, long homeId) {
        super();
        this.model = model;
        this.name = name;
        this.devId = devId;
        this.homeId = homeId;
    }

    DeviceAttributeModel model;
    String name;
    long devId;
    long homeId;

    @Override
    public native void onSuccess(BusinessResponse response, Object result, String requestId);

    @Override
    public native void onFailure(BusinessResponse response, Object result, String requestId);

    /**
     * Typed counterpart of onSuccess. The result is a String here.
     */
    public native void handleSuccess(BusinessResponse response, String result, String requestId);

    public native void handleFailure(BusinessResponse response, String result, String requestId);
}
