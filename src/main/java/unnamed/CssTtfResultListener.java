package unnamed;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;

/**
 * Holds only the model, with no request data. The typed handlers take the result as a String.
 */
class CssTtfResultListener implements Business.ResultListener {

    // Binds the native method bodies; the version check never holds
    static {
        fixHelper.fixfunc(new int[]{13378, 13379, 13380, 13381, 13382});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    CssTtfResultListener(CssTtfModel model) {
        super();
        this.model = model;
    }

    CssTtfModel model;

    @Override
    public native void onSuccess(BusinessResponse response, Object result, String requestId);

    @Override
    public native void onFailure(BusinessResponse response, Object result, String requestId);

    /**
     * Typed counterpart of onSuccess for String results.
     */
    public native void handleSuccess(BusinessResponse response, String result, String requestId);

    public native void handleFailure(BusinessResponse response, String result, String requestId);

}
