/*
 * Turns the cloud's answer to a BLE activation request into a message for BleLinkModel. onSuccess
 * turns the untyped result into a ValueHolder. handleSuccess then stores the returned value as the
 * model's local key and posts 1015, or posts 1016 when no value came back. Failures also post
 * 1016.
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
 * Object, while the handle* methods take a ValueHolder.
 */
class BleActiveResultListener implements Business.ResultListener {

    BleLinkModel model;

    static {
        fixHelper.fixfunc(new int[]{17581, 17582, 17583, 17584, 17585});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    BleActiveResultListener(BleLinkModel model) {
        this.model = model;
    }

    @Override
    public void onFailure(BusinessResponse response, Object obj, String errorMsg) {
        handleFailure(response, null, errorMsg);
    }

    @Override
    public void onSuccess(BusinessResponse response, Object result, String msg) {
        // A JSON result is mapped onto ValueHolder, and a plain string is taken as the value
        // itself. Anything else leaves holder null and ends as the ACTIVE_EMPTY error.
        ValueHolder holder = result instanceof JSON ? JSON.toJavaObject((JSON) result, ValueHolder.class) : null;
        if (holder == null && result instanceof String) {
            holder = new ValueHolder();
            holder.value = (String) result;
        }
        handleSuccess(response, holder, msg);
    }

    public void handleSuccess(BusinessResponse response, ValueHolder holder, String msg) {
        // the active answer carries the login key the device is given next
        if (holder == null || holder.getValue() == null) {
            BleLinkModel.resultErrorOf(model, 1016, "ACTIVE_EMPTY", "active returned no key");
            return;
        }
        BleLinkModel.setLocalKeyOf(model, holder.getValue());
        BleLinkModel.resultSuccessOf(model, 1015, holder);
    }

    public void handleFailure(BusinessResponse response, ValueHolder holder, String errorMsg) {
        // Without a response, the code is null and the listener's message text is used.
        BleLinkModel.resultErrorOf(model, 1016, response == null ? null : response.getErrorCode(),
                response == null ? errorMsg : response.getErrorMsg());
    }
}
