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
     * The constructor does nothing; all behaviour sits in the native methods bound in the static
     * block.
     */
    public GroupAlarmManager() {
    }

    public native void release();

    /**
     * Returns nothing, so any outcome can reach the caller only through the callback.
     */
    public native void createGroupAlarm(long groupId, AlarmTimerBean timer, ICreateGroupAlarmCallback callback);

    public native void updateGroupAlarm(long groupId, AlarmTimerBean timer, IResultStatusCallback callback);

    public native void getGroupAlarms(long groupId, IGetGroupAlarmCallback callback);

}
