/*
 * Guards one device-type load against stale answers. Each listener keeps the request number it was
 * made for. It passes a result to DeviceTypeModel only while that number is still the model's
 * current one and the model is not destroyed. Success turns the response into a list of
 * DeviceTypeBean for deviceTypesLoaded, and failure reports code and message through
 * deviceTypesFailed.
 */
package unnamed;

import a.does.not.Exists0;

import android.os.Build;

import com.alibaba.fastjson.JSONArray;
import com.ali.fixHelper;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.syteno.stencil.bean.DeviceTypeBean;

import java.util.ArrayList;

/**
 * Result listener for one device type request, holding the model and the request count at the time
 * of the call.
 */
class DeviceTypesResultListener implements Business.ResultListener {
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
    DeviceTypesResultListener(DeviceTypeModel model, int requestCount) {
        this.model = model;
        this.requestCount = requestCount;
    }

    @Override
    public void onSuccess(BusinessResponse result, Object arg1, String methodName) {
        // Anything other than a JSONArray, null included, becomes an empty list, so the model gets
        // an empty load rather than an error.
        ArrayList<DeviceTypeBean> types = arg1 instanceof JSONArray
                ? new ArrayList<>(((JSONArray) arg1).toJavaList(DeviceTypeBean.class)) : new ArrayList<DeviceTypeBean>();
        handleDeviceTypes(result, types, methodName);
    }

    public void handleDeviceTypes(BusinessResponse result, ArrayList<DeviceTypeBean> deviceTypes, String status) {
        // an answer to an older load, or one after the model was destroyed, is dropped
        if (requestCount != DeviceTypeModel.requestCountOf(model) || model.isDestory()) {
            return;
        }
        DeviceTypeModel.deviceTypesLoaded(model, deviceTypes);
    }

    public void handleDeviceTypesResult(BusinessResponse result, ArrayList<DeviceTypeBean> deviceTypes, String status) {
        if (requestCount != DeviceTypeModel.requestCountOf(model) || model.isDestory()) {
            return;
        }
        // With no response at all, the error code is null and the failure text from onFailure
        // stands in as the message.
        DeviceTypeModel.deviceTypesFailed(model, result == null ? null : result.getErrorCode(),
                result == null ? status : result.getErrorMsg());
    }

    @Override
    public void onFailure(BusinessResponse result, Object arg1, String failureInfo) {
        handleDeviceTypesResult(result, null, failureInfo);
    }
}
