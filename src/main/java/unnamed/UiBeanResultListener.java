/*
 * Decides from the cloud's UI info for one device whether the panel's UI must be downloaded.
 * UiDownloadModel.updateDevice passes in the local folder path, the RN/H5 flag force and the group
 * id time. If the folder does not match the returned UI id or lacks its entry file, downloadUi
 * runs with those same values; otherwise the presenter is told at once. Empty info and failed
 * requests become MSG_ERROR.
 */
package unnamed;

import a.does.not.Exists0;

import android.os.Build;

import android.text.TextUtils;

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
    public void onSuccess(BusinessResponse response, Object result, String requestId) {
        // The cast expects the network layer to deliver a UiBean already parsed; any other type
        // throws ClassCastException.
        handleSuccess(response, (UiBean) result, requestId);
    }

    @Override
    public void onFailure(BusinessResponse response, Object result, String requestId) {
        handleFailure(response, (UiBean) result, requestId);
    }

    /**
     * Typed counterpart of onSuccess. Here the result is a UiBean. A UI that is already in its
     * folder opens at once; otherwise its archive is downloaded.
     */
    public void handleSuccess(BusinessResponse response, UiBean result, String requestId) {
        if (model.isDestory()) {
            return;
        }
        if (result == null || TextUtils.isEmpty(result.getUrl())) {
            // A missing bean or URL counts as an error, but its code and message come from the
            // response even though the request succeeded.
            UiDownloadModel.resultErrorOf(model, response.getErrorCode(), response.getErrorMsg());
        } else if (UiDownloadModel.isChangedOf(model, result.getUi(), path)) {
            UiDownloadModel.downloadUiOf(model, result, path, force, time);
        } else {
            // An RN bundle already in place reports MSG_RN_READY, the same as after a download,
            // while a current H5 page reports MSG_H5_CURRENT; a time of -1 gives a null obj.
            UiDownloadModel.resultSuccessOf(model, force ? UiDownloadModel.MSG_RN_READY : UiDownloadModel.MSG_H5_CURRENT,
                    time == -1L ? null : Long.valueOf(time));
        }
    }

    public void handleFailure(BusinessResponse response, UiBean result, String requestId) {
        if (!model.isDestory()) {
            UiDownloadModel.resultErrorOf(model, response.getErrorCode(), response.getErrorMsg());
        }
    }
}
