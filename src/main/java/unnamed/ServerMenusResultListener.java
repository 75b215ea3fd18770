/*
 * Receives the answer to the server menu request for one MenuModel. A success passes through
 * handleServerMenus, which drops it once the model is destroyed. It then goes to
 * handleServerMenusResult, which saves the menus through the model and sends the saved result to
 * the presenter under WHAT_SERVER_MENUS. A failure is only logged, and nothing is sent.
 */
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
class ServerMenusResultListener implements Business.ResultListener {
    MenuModel model;

    // Binds the native method bodies; the SDK check never passes.
    static {
        fixHelper.fixfunc(new int[]{30031, 30032, 30033, 30034, 30035});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    ServerMenusResultListener(MenuModel model) {
        this.model = model;
    }

    @Override
    public void onSuccess(BusinessResponse result, Object arg1, String methodName) {
        // The cast assumes the request yields a ServerMenuBean; any other type throws
        // ClassCastException here.
        handleServerMenus(result, (ServerMenuBean) arg1, methodName);
    }

    /**
     * Hands the menus on, unless the model is gone.
     */
    public void handleServerMenus(BusinessResponse result, ServerMenuBean serverMenuBean, String status) {
        // Checked before saving, so a destroyed model neither stores nor reports the menus.
        if (model.isDestory()) {
            return;
        }
        handleServerMenusResult(result, serverMenuBean, status);
    }

    /**
     * Saves the menus and reports them, converted, to the presenter.
     */
    public void handleServerMenusResult(BusinessResponse result, ServerMenuBean serverMenuBean, String status) {
        // What is reported is the object from saveMenus' result, not the raw bean from the server.
        MenuModel.resultSuccessOf(model, MenuModel.WHAT_SERVER_MENUS, model.saveMenus(serverMenuBean).getObj());
    }

    /**
     * The saved menus stay shown.
     */
    @Override
    public void onFailure(BusinessResponse result, Object arg1, String failureInfo) {
        // The response's error text is logged when there is a response; otherwise the failure info
        // is logged.
        StencilLog.warn("MenuModel", "server menus: " + (result == null ? failureInfo : result.getErrorMsg()));
    }
}
