package unnamed;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.syteno.stencil.bean.DeviceListRespBean;

/**
 * Listener for a request whose result is typed as DeviceListRespBean. It keeps the model so it can
 * reach the model's handler, lists and loaded flag.
 */
class GatewayListModel$1 implements Business.ResultListener {
    GatewayListModel model;

    static {
        // Registers the native method bodies.
        fixHelper.fixfunc(new int[]{23648, 23649, 23650, 23651, 23652});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    GatewayListModel$1(GatewayListModel model) {
        this.model = model;
    }

    public native void a(BusinessResponse response, DeviceListRespBean result, String tag);

    public native void b(BusinessResponse response, DeviceListRespBean result, String tag);

    @Override
    public native void onFailure(BusinessResponse response, Object result, String tag);

    @Override
    public native void onSuccess(BusinessResponse response, Object result, String tag);
}
