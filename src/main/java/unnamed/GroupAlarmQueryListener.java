/*
 * Turns the cloud reply to GroupAlarmManager.getGroupAlarms into calls on IGetGroupAlarmCallback.
 * A successful reply yields a list of AlarmTimerBean, and a failure yields the response's error
 * code and message. The callback is called directly, with no destroyed check.
 */
package unnamed;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.tuya.smart.android.device.bean.AlarmTimerBean;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.sdk.api.IGetGroupAlarmCallback;

import java.util.ArrayList;

class GroupAlarmQueryListener implements Business.ResultListener {

    // Binds the native method bodies; the version check never holds
    static {
        fixHelper.fixfunc(new int[]{29786, 29787, 29788, 29789, 29790});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    GroupAlarmQueryListener(GroupAlarmManager manager, IGetGroupAlarmCallback callback) {
        super();
        this.manager = manager;
        this.callback = callback;
    }

    GroupAlarmManager manager;
    IGetGroupAlarmCallback callback;

    @Override
    @SuppressWarnings("unchecked")
    public void onSuccess(BusinessResponse response, Object result, String requestId) {
        // Any result that is not an ArrayList, null included, becomes an empty list, so the
        // callback never gets null; the elements are assumed to be AlarmTimerBean and are not
        // checked.
        handleSuccess(response, result instanceof ArrayList ? (ArrayList<AlarmTimerBean>) result
                : new ArrayList<AlarmTimerBean>(), requestId);
    }

    @Override
    public void onFailure(BusinessResponse response, Object result, String requestId) {
        // On failure the result object is discarded; only the response's code and message reach
        // the callback.
        handleFailure(response, null, requestId);
    }

    public void handleSuccess(BusinessResponse response, ArrayList<AlarmTimerBean> result, String requestId) {
        callback.onSuccess(result);
    }

    public void handleFailure(BusinessResponse response, ArrayList<AlarmTimerBean> result, String requestId) {
        callback.onError(response.getErrorCode(), response.getErrorMsg());
    }

}
