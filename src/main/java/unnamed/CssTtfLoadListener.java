package unnamed;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.syteno.stencil.bean.CssTtfBean;

/**
 * Holds only the model. Unlike CssTtfResultListener, its typed handlers take a CssTtfBean.
 */
class CssTtfLoadListener implements Business.ResultListener {

    // Binds the native method bodies; the version check never holds
    static {
        fixHelper.fixfunc(new int[]{13461, 13462, 13463, 13464, 13465});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    CssTtfLoadListener(CssTtfModel model) {
        super();
        this.model = model;
    }

    CssTtfModel model;

    @Override
    public native void onSuccess(BusinessResponse response, Object result, String requestId);

    @Override
    public native void onFailure(BusinessResponse response, Object result, String requestId);

    /**
     * Typed counterpart of onSuccess for a CssTtfBean result.
     */
    public native void handleSuccess(BusinessResponse response, CssTtfBean result, String requestId);

    public native void handleFailure(BusinessResponse response, CssTtfBean result, String requestId);
}
