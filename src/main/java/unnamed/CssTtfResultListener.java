/*
 * Passes the icon-font version answer of CssTtfModel.load on to the presenter. Success posts
 * MSG_VERSION with the version string, and failure posts MSG_FAILED with the response's error
 * message. Both are dropped once the model is destroyed.
 */
package unnamed;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;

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
    public void onSuccess(BusinessResponse response, Object result, String requestId) {
        // Casts the raw result to String, the result type that CssTtfModel.load names in its
        // request.
        handleSuccess(response, (String) result, requestId);
    }

    @Override
    public void onFailure(BusinessResponse response, Object result, String requestId) {
        handleFailure(response, (String) result, requestId);
    }

    /**
     * Typed counterpart of onSuccess for String results: the current font version.
     */
    public void handleSuccess(BusinessResponse response, String result, String requestId) {
        if (!model.isDestory()) {
            // The result is forwarded as it is, null included, so a reply with no version still
            // posts MSG_VERSION.
            CssTtfModel.resultSuccessOf(model, CssTtfModel.MSG_VERSION, result);
        }
    }

    public void handleFailure(BusinessResponse response, String result, String requestId) {
        if (!model.isDestory()) {
            // Failures also use resultSuccess with MSG_FAILED as the what, as the other icon-font
            // listeners do.
            CssTtfModel.resultSuccessOf(model, CssTtfModel.MSG_FAILED, response.getErrorMsg());
        }
    }

}
