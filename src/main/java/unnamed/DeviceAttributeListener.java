/*
 * Saves the panel texts that DeviceAttributeModel.updateDeviceName requests for one product and
 * i18n time. On success the returned string is written as UTF-8 to
 * UiFileManager.getProductLogPath(name, devId), and missing parent folders are created first. A
 * write error deletes the partial file and reports SAVE_FAILED; otherwise MSG_SAVED carries the
 * group id. A failed request reports the cloud's error code and message.
 */
package unnamed;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

class DeviceAttributeListener implements Business.ResultListener {

    // Binds the native method bodies; the version check never holds
    static {
        fixHelper.fixfunc(new int[]{10603, 10604, 10605, 10606, 10607});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    DeviceAttributeListener(DeviceAttributeModel model, String name, long devId, long homeId) {
        super();
        this.model = model;
        this.name = name;
        this.devId = devId;
        this.homeId = homeId;
    }

    DeviceAttributeModel model;
    /**
     * name, devId and homeId are carried unchanged from updateDeviceName, so the reply is saved
     * under the path that was asked for.
     */
    String name;
    long devId;
    long homeId;

    @Override
    public void onSuccess(BusinessResponse response, Object result, String requestId) {
        handleSuccess(response, (String) result, requestId);
    }

    @Override
    public void onFailure(BusinessResponse response, Object result, String requestId) {
        handleFailure(response, (String) result, requestId);
    }

    /**
     * Typed counterpart of onSuccess. The result is a String here: the texts, saved as the
     * product's language file for this i18n time.
     */
    public void handleSuccess(BusinessResponse response, String result, String requestId) {
        if (model.isDestory()) {
            return;
        }
        File file = new File(UiFileManager.getProductLogPath(name, devId));
        try {
            File dir = file.getParentFile();
            // When mkdirs fails and the folder is still missing, an IOException is thrown, so the
            // same cleanup and error path handles it.
            if (!dir.isDirectory() && !dir.mkdirs()) {
                throw new IOException("cannot create " + dir);
            }
            OutputStream out = new FileOutputStream(file);
            try {
                // A null result writes an empty file instead of failing, so MSG_SAVED still
                // follows.
                out.write((result == null ? "" : result).getBytes("UTF-8"));
            } finally {
                // close runs in finally, so the stream is released even when write throws; an
                // exception from close also lands in the catch below.
                out.close();
            }
        } catch (IOException e) {
            // Deleting here keeps a half-written file from being read later as the product's
            // texts.
            file.delete();
            DeviceAttributeModel.resultErrorOf(model, "SAVE_FAILED", e.getMessage());
            return;
        }
        // A homeId of -1 means no group, so obj is null; for example, 42 is sent as Long 42.
        DeviceAttributeModel.resultSuccessOf(model, DeviceAttributeModel.MSG_SAVED, homeId == -1L ? null : Long.valueOf(homeId));
    }

    public void handleFailure(BusinessResponse response, String result, String requestId) {
        if (!model.isDestory()) {
            DeviceAttributeModel.resultErrorOf(model, response.getErrorCode(), response.getErrorMsg());
        }
    }
}
