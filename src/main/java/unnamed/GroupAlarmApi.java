package unnamed;

import com.tuya.smart.android.device.bean.AlarmTimerBean;
import com.tuya.smart.android.network.ApiParams;
import com.tuya.smart.android.network.Business;

import java.util.ArrayList;

/**
 * Cloud requests for group timers (create, update, list). GroupAlarmManager holds one. A group
 * timer sends its value (dps) to every device of the group at its time; its id travels as
 * "timerId" (an AlarmTimerBean keeps it in groupId).
 */
public class GroupAlarmApi extends Business {

    public static final String API_GROUP_TIMER_LIST = "s.m.group.timer.list";
    public static final String API_GROUP_TIMER_ADD = "s.m.group.timer.add";
    public static final String API_GROUP_TIMER_UPDATE = "s.m.group.timer.update";

    public void getGroupAlarms(long groupId, ResultListener<ArrayList<AlarmTimerBean>> listener) {
        asyncArrayList(params(API_GROUP_TIMER_LIST, groupId), AlarmTimerBean.class, listener);
    }

    /**
     * The result is the new timer's id. A new timer is switched on.
     */
    public void createGroupAlarm(long groupId, AlarmTimerBean timer, ResultListener<Integer> listener) {
        asyncRequest(timerParams(API_GROUP_TIMER_ADD, groupId, timer), Integer.class, listener);
    }

    public void updateGroupAlarm(long groupId, AlarmTimerBean timer, ResultListener<Boolean> listener) {
        ApiParams apiParams = timerParams(API_GROUP_TIMER_UPDATE, groupId, timer);
        apiParams.putPostData("timerId", timer.getGroupId());
        apiParams.putPostData("status", timer.getStatus());
        asyncRequest(apiParams, Boolean.class, listener);
    }

    private static ApiParams params(String apiName, long groupId) {
        ApiParams apiParams = new ApiParams(apiName, "1.0");
        apiParams.setSessionRequire(true);
        apiParams.putPostData("groupId", groupId);
        return apiParams;
    }

    private static ApiParams timerParams(String apiName, long groupId, AlarmTimerBean timer) {
        ApiParams apiParams = params(apiName, groupId);
        apiParams.putPostData("loops", timer.getLoops());
        apiParams.putPostData("time", timer.getTime());
        apiParams.putPostData("value", timer.getValue());
        return apiParams;
    }
}
