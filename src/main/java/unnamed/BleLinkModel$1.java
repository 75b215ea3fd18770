package unnamed;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;

/**
 * Result listener tied to the model it reports to. The interface callbacks receive an untyped
 * Object, while the handle* methods take a NameHolder.
 */
class BleLinkModel$1 implements Business.ResultListener {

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
    BleLinkModel$1(BleLinkModel model) {
        this.model = model;
    }

    @Override
    public native void onFailure(BusinessResponse response, Object obj, String errorMsg);

    @Override
    public native void onSuccess(BusinessResponse response, Object result, String msg);

    public native void handleSuccess(BusinessResponse response, NameHolder holder, String msg);

    public native void handleFailure(BusinessResponse response, NameHolder holder, String errorMsg);
}
