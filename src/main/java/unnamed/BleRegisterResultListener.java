/*
 * Turns the cloud's answer to a BLE register request into a message for BleLinkModel. onSuccess
 * turns the untyped result into a NameHolder. handleSuccess stores its name as the model's device
 * id and posts 1013, or posts 1014 with REGISTER_EMPTY when no name came back. Failures post 1014
 * with the response's code and message.
 */
package unnamed;

import a.does.not.Exists0;

import android.os.Build;

import com.alibaba.fastjson.JSON;
import com.ali.fixHelper;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;

/**
 * Result listener tied to the model it reports to. The interface callbacks receive an untyped
 * Object, while the handle* methods take a NameHolder.
 */
class BleRegisterResultListener implements Business.ResultListener {

    BleLinkModel model;

    static {
        fixHelper.fixfunc(new int[]{17249, 17250, 17251, 17252, 17253});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    /**
     * Stores the model as given; nothing here checks it for null.
     */
    BleRegisterResultListener(BleLinkModel model) {
        this.model = model;
    }

    @Override
    public void onFailure(BusinessResponse response, Object obj, String errorMsg) {
        handleFailure(response, null, errorMsg);
    }

    @Override
    public void onSuccess(BusinessResponse response, Object result, String msg) {
        // A JSON result is mapped onto NameHolder's fields. A result that is neither JSON nor a
        // string leaves holder null and ends as REGISTER_EMPTY.
        NameHolder holder = result instanceof JSON ? JSON.toJavaObject((JSON) result, NameHolder.class) : null;
        if (holder == null && result instanceof String) {
            // a bare text result is the id itself
            holder = new NameHolder();
            holder.name = (String) result;
        }
        handleSuccess(response, holder, msg);
    }

    public void handleSuccess(BusinessResponse response, NameHolder holder, String msg) {
        // the register answer names the cloud id the device got (its virtual id)
        if (holder == null || holder.getName() == null) {
            BleLinkModel.resultErrorOf(model, 1014, "REGISTER_EMPTY", "register returned no device id");
            return;
        }
        BleLinkModel.setDevIdOf(model, holder.getName());
        BleLinkModel.resultSuccessOf(model, 1013, holder);
    }

    public void handleFailure(BusinessResponse response, NameHolder holder, String errorMsg) {
        // Without a response, the code is null and the failure text is used as the message.
        BleLinkModel.resultErrorOf(model, 1014, response == null ? null : response.getErrorCode(),
                response == null ? errorMsg : response.getErrorMsg());
    }
}
