package unnamed;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;

/**
 * Result listener tied to the model it reports to. The interface callbacks receive an untyped
 * Object, while the handle* methods take a ValueHolder.
 */
class BleLinkModel$2 implements Business.ResultListener {

    BleLinkModel model;

    static {
        fixHelper.fixfunc(new int[]{17581, 17582, 17583, 17584, 17585});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    BleLinkModel$2(BleLinkModel model) {
        this.model = model;
    }

    @Override
    public native void onFailure(BusinessResponse response, Object obj, String errorMsg);

    @Override
    public native void onSuccess(BusinessResponse response, Object result, String msg);

    public native void handleSuccess(BusinessResponse response, ValueHolder holder, String msg);

    public native void handleFailure(BusinessResponse response, ValueHolder holder, String errorMsg);
}
