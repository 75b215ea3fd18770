package unnamed;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.syteno.stencil.bean.ServerMenuBean;

/**
 * Result listener for the server menu request, tied to one MenuModel.
 */
class MenuModel$1 implements Business.ResultListener {
    MenuModel model;

    // Binds the native method bodies; the SDK check never passes.
    static {
        fixHelper.fixfunc(new int[]{30031, 30032, 30033, 30034, 30035});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    MenuModel$1(MenuModel model) {
        this.model = model;
    }

    @Override
    public native void onSuccess(BusinessResponse result, Object arg1, String methodName);

    public native void handleServerMenus(BusinessResponse result, ServerMenuBean serverMenuBean, String status);

    public native void handleServerMenusResult(BusinessResponse result, ServerMenuBean serverMenuBean, String status);

    @Override
    public native void onFailure(BusinessResponse result, Object arg1, String failureInfo);
}
