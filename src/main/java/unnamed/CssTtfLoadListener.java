/*
 * Handles the cloud reply with the icon font's info, which CssTtfModel.refresh requests. A bean
 * with a ttf URL makes the model start the file download through applyCssTtf. A missing bean or
 * URL, or a failed request, is reported as MSG_FAILED. Replies that arrive after the model is
 * destroyed are dropped.
 */
package unnamed;

import a.does.not.Exists0;

import android.os.Build;
import android.text.TextUtils;

import com.ali.fixHelper;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.syteno.stencil.bean.CssTtfBean;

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
    public void onSuccess(BusinessResponse response, Object result, String requestId) {
        // The cast expects the network layer to deliver a CssTtfBean already parsed; any other
        // type throws ClassCastException here.
        handleSuccess(response, (CssTtfBean) result, requestId);
    }

    @Override
    public void onFailure(BusinessResponse response, Object result, String requestId) {
        handleFailure(response, (CssTtfBean) result, requestId);
    }

    /**
     * Typed counterpart of onSuccess for a CssTtfBean result: the font file is fetched next.
     */
    public void handleSuccess(BusinessResponse response, CssTtfBean result, String requestId) {
        if (model.isDestory()) {
            return;
        }
        if (result == null || TextUtils.isEmpty(result.getTtfUrl())) {
            // "no icon font" becomes the obj of MSG_FAILED when the cloud answers without a usable
            // URL.
            CssTtfModel.resultSuccessOf(model, CssTtfModel.MSG_FAILED, "no icon font");
        } else {
            CssTtfModel.applyCssTtfOf(model, result);
        }
    }

    public void handleFailure(BusinessResponse response, CssTtfBean result, String requestId) {
        if (!model.isDestory()) {
            // Posted only while the model lives, with the cloud's error message as the obj.
            CssTtfModel.resultSuccessOf(model, CssTtfModel.MSG_FAILED, response.getErrorMsg());
        }
    }
}
