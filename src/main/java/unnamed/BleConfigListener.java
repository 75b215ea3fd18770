/*
 * Receives the cloud's reply to the product-config request that BleDeviceModel.bindDevice sends
 * for one newly scanned BLE device. A JSON reply is turned into a BLEConfigBean and stored on that
 * device, and message 1013 then goes to the model's handler so the list is redrawn. A failure is
 * only logged. The success path does nothing once the model is destroyed.
 */
package unnamed;

import a.does.not.Exists0;

import android.os.Build;

import com.alibaba.fastjson.JSONObject;
import com.ali.fixHelper;
import com.tuya.smart.android.common.utils.L;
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

    BleConfigListener(BleDeviceModel model, BleDeviceInfo device) {
        super();
        this.model = model;
        this.device = device;
    }

    BleDeviceModel model;
    BleDeviceInfo device;

    @Override
    public void onSuccess(BusinessResponse response, Object result, String requestId) {
        // A result that is not a JSONObject reaches handleSuccess as null, so setConfig can be
        // given null.
        handleSuccess(response, result instanceof JSONObject ? ((JSONObject) result).toJavaObject(BLEConfigBean.class) : null,
                requestId);
    }

    @Override
    public void onFailure(BusinessResponse response, Object result, String requestId) {
        handleFailure(response, null, requestId);
    }

    public void handleSuccess(BusinessResponse response, BLEConfigBean result, String requestId) {
        // After onDestroy the device is left untouched and no message goes to a handler the
        // presenter may have dropped.
        if (model.isDestory()) {
            return;
        }
        device.setConfig(result);
        // 1013: the row of the device shows its product now
        BleDeviceModel.handlerOf(model).sendEmptyMessage(1013);
    }

    /**
     * Logs the request id when there is no response, otherwise the response's error message;
     * onFailure always passes null as the result.
     */
    public void handleFailure(BusinessResponse response, BLEConfigBean result, String requestId) {
        // the row keeps what the advertisement told
        L.e("BleConfigListener", "no product data for " + device.getUuid() + ": "
                + (response == null ? requestId : response.getErrorMsg()));
    }
}
