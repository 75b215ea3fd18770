/*
 * Posts the result of DeviceScanModel.scanDevice to the model's handler. A CommonDeviceBean with a
 * device id arrives as message 104 carrying the bean. Anything else, and any failed request,
 * becomes message 103 carrying a Result with an error code and message. Nothing is posted once the
 * model is destroyed.
 */
package unnamed;

import a.does.not.Exists0;

import android.os.Build;
import android.os.Message;

import com.ali.fixHelper;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.syteno.stencil.bean.CommonDeviceBean;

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
    public void onSuccess(BusinessResponse response, Object result, String requestId) {
        // A result that is not a bean becomes null, which handleSuccess treats as a failure.
        handleSuccess(response, result instanceof CommonDeviceBean ? (CommonDeviceBean) result : null, requestId);
    }

    @Override
    public void onFailure(BusinessResponse response, Object result, String requestId) {
        handleFailure(response, null, requestId);
    }

    public void handleSuccess(BusinessResponse response, CommonDeviceBean result, String requestId) {
        if (model.isDestory()) {
            return;
        }
        // A bean without a device id counts as not found and goes down the failure path with the
        // same response.
        if (result == null || result.getDevId() == null) {
            handleFailure(response, null, requestId);
            return;
        }
        // 104 carries the device itself (the presenter reads msg.obj as the bean)
        SafeHandler handler = DeviceScanModel.handlerOf(model);
        handler.sendMessage(Message.obtain(handler, 104, result));
    }

    public void handleFailure(BusinessResponse response, CommonDeviceBean result, String requestId) {
        if (model.isDestory()) {
            return;
        }
        SafeHandler handler = DeviceScanModel.failureHandlerOf(model);
        // Without a response the code is null and the request id serves as the message; for
        // example, a null response with request id "r1" gives Result(null, "r1").
        handler.sendMessage(Message.obtain(handler, 103, new Result(response == null ? null : response.getErrorCode(),
                response == null ? requestId : response.getErrorMsg())));
    }
}
