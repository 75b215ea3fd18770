/*
 * Reports the outcome of GroupAlarmManager.updateGroupAlarm to an IResultStatusCallback. A
 * successful request calls onSuccess, and a failed one calls onError with the response's code and
 * message.
 */
package unnamed;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.sdk.api.IResultStatusCallback;

class GroupAlarmUpdateListener implements Business.ResultListener {

    // Binds the native method bodies; the version check never holds
    static {
        fixHelper.fixfunc(new int[]{29995, 29996, 29997, 29998, 29999});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    GroupAlarmUpdateListener(GroupAlarmManager manager, IResultStatusCallback callback) {
        super();
        this.manager = manager;
        this.callback = callback;
    }

    GroupAlarmManager manager;
    IResultStatusCallback callback;

    @Override
    public void onSuccess(BusinessResponse response, Object result, String requestId) {
        // The Boolean is narrowed here but never read, so a false result still ends in
        // callback.onSuccess.
        handleSuccess(response, result instanceof Boolean ? (Boolean) result : null, requestId);
    }

    @Override
    public void onFailure(BusinessResponse response, Object result, String requestId) {
        handleFailure(response, null, requestId);
    }

    public void handleSuccess(BusinessResponse response, Boolean result, String requestId) {
        callback.onSuccess();
    }

    /**
     * Takes code and message from the response; result is always null here, because onFailure
     * passes null.
     */
    public void handleFailure(BusinessResponse response, Boolean result, String requestId) {
        callback.onError(response.getErrorCode(), response.getErrorMsg());
    }
}
