package unnamed;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.tuya.smart.android.device.bean.AlarmTimerBean;
import com.tuya.smart.sdk.api.ICreateGroupAlarmCallback;
import com.tuya.smart.sdk.api.IGetGroupAlarmCallback;
import com.tuya.smart.sdk.api.IResultStatusCallback;

/**
 * 群组定时器
 */
public class GroupAlarmManager {
    private GroupAlarmApi groupAlarmApi;

    // Binds the native method bodies; the version check never holds
    static {
        fixHelper.fixfunc(new int[]{21030, 21031, 21032, 21033, 21034});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    /**
     * The constructor does nothing; the requests' api is made on first use.
     */
    public GroupAlarmManager() {
    }

    /**
     * Cancels the pending requests; their callbacks are not called afterwards.
     */
    public void release() {
        if (groupAlarmApi != null) {
            groupAlarmApi.onDestroy();
            groupAlarmApi = null;
        }
    }

    /**
     * Returns nothing, so any outcome can reach the caller only through the callback.
     */
    public void createGroupAlarm(long groupId, AlarmTimerBean timer, ICreateGroupAlarmCallback callback) {
        api().createGroupAlarm(groupId, timer, new GroupAlarmCreateListener(this, callback, timer));
    }

    public void updateGroupAlarm(long groupId, AlarmTimerBean timer, IResultStatusCallback callback) {
        api().updateGroupAlarm(groupId, timer, new GroupAlarmUpdateListener(this, callback));
    }

    public void getGroupAlarms(long groupId, IGetGroupAlarmCallback callback) {
        api().getGroupAlarms(groupId, new GroupAlarmQueryListener(this, callback));
    }

    private GroupAlarmApi api() {
        if (groupAlarmApi == null) {
            groupAlarmApi = new GroupAlarmApi();
        }
        return groupAlarmApi;
    }

}
