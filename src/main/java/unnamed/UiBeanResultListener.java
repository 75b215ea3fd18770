package unnamed;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.syteno.stencil.bean.UiBean;

class UiBeanResultListener implements Business.ResultListener {

    // Binds the native method bodies; the version check never holds
    static {
        fixHelper.fixfunc(new int[]{5701, 5702, 5703, 5704, 5705});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    /**
     * Path, force and time are kept next to the model, so the request's arguments travel with the
     * response.
     */
    UiBeanResultListener(UiDownloadModel model, String path, boolean force, long time) {
        super();
        this.model = model;
        this.path = path;
        this.force = force;
        this.time = time;
    }

    UiDownloadModel model;
    String path;
    boolean force;
    long time;

    @Override
    public native void onSuccess(BusinessResponse response, Object result, String requestId);

    @Override
    public native void onFailure(BusinessResponse response, Object result, String requestId);

    /**
     * Typed counterpart of onSuccess. Here the result is a UiBean.
     */
    public native void handleSuccess(BusinessResponse response, UiBean result, String requestId);

    public native void handleFailure(BusinessResponse response, UiBean result, String requestId);
}
