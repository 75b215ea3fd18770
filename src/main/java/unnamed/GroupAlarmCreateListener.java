package unnamed;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.tuya.smart.android.device.bean.AlarmTimerBean;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.sdk.api.ICreateGroupAlarmCallback;

/**
 * Holds the manager, the ICreateGroupAlarmCallback and the AlarmTimerBean from the request, so the
 * timer is still at hand when a response arrives.
 */
class GroupAlarmCreateListener implements Business.ResultListener {

    // Binds the native method bodies; the version check never holds
    static {
        fixHelper.fixfunc(new int[]{29908, 29909, 29910, 29911, 29912});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    GroupAlarmCreateListener(GroupAlarmManager manager, ICreateGroupAlarmCallback callback, AlarmTimerBean timer) {
        super();
        this.manager = manager;
        this.callback = callback;
        this.timer = timer;
    }

    GroupAlarmManager manager;
    ICreateGroupAlarmCallback callback;
    AlarmTimerBean timer;

    @Override
    public void onSuccess(BusinessResponse response, Object result, String requestId) {
        handleSuccess(response, result instanceof Integer ? (Integer) result : null, requestId);
    }

    @Override
    public void onFailure(BusinessResponse response, Object result, String requestId) {
        handleFailure(response, null, requestId);
    }

    /**
     * Typed counterpart of onSuccess. For creation the result is an Integer, not a list: the new
     * timer's id, which the timer keeps from now on and the callback gets.
     */
    public void handleSuccess(BusinessResponse response, Integer result, String requestId) {
        int timerId = result == null ? 0 : result;
        if (result != null) {
            timer.setGroupId(String.valueOf(timerId));
        }
        callback.onSuccess(timerId);
    }

    /**
     * Failure counterpart, with the same Integer result type.
     */
    public void handleFailure(BusinessResponse response, Integer result, String requestId) {
        callback.onError(response.getErrorCode(), response.getErrorMsg());
    }
}
