/*
 * Adds and edits alarms for a device group. The base constructor still restores selections,
 * updates the view and builds its own model, but the add and modify steps go to GroupAlarmManager
 * with the wrapper's group id, using callbacks instead of handler messages. Both success callbacks
 * end in onAlarmSaved with the wrapper's timer bean; both error callbacks dismiss progress and
 * toast the message.
 */
package unnamed;

import android.app.Activity;

import com.tuya.smart.sdk.api.ICreateGroupAlarmCallback;
import com.tuya.smart.sdk.api.IResultStatusCallback;
import com.syteno.stencil.bean.AlarmTimerWrapperBean;
import com.syteno.stencil.view.IAddAlarmView;

public class GroupAddAlarmPresenter extends AddAlarmPresenter {

    private GroupAlarmManager groupModel;

    public GroupAddAlarmPresenter(Activity activity, IAddAlarmView view, AlarmTimerWrapperBean alarmTimerWrapper, String taskName) {
        super(activity, view, alarmTimerWrapper, taskName);
        // Created after the base constructor, which never calls addAlarm or modifyAlarm, so it
        // exists before saveAlarm can reach them.
        groupModel = new GroupAlarmManager();

    }

    @Override
    protected void addAlarm(final AlarmTimerWrapperBean alarmTimerWrapper) {
        groupModel.createGroupAlarm(alarmTimerWrapper.getGroupId(), alarmTimerWrapper.getAlarmTimerBean(), new ICreateGroupAlarmCallback() {
            @Override
            public void onSuccess(int bizCode) {
                ProgressDialogUtil.dismiss();
                onAlarmSaved(alarmTimerWrapper.getAlarmTimerBean());
            }

            @Override
            public void onError(String bizCode, String bizMsg) {
                ProgressDialogUtil.dismiss();
                ToastHelper.showToast(activity, bizMsg);
            }
        });
    }

    @Override
    protected void modifyAlarm(final AlarmTimerWrapperBean alarmTimerWrapper) {
        groupModel.updateGroupAlarm(alarmTimerWrapper.getGroupId(), alarmTimerWrapper.getAlarmTimerBean(), new IResultStatusCallback() {
            @Override
            public void onSuccess() {
                ProgressDialogUtil.dismiss();
                onAlarmSaved(alarmTimerWrapper.getAlarmTimerBean());
            }

            @Override
            public void onError(String bizCode, String bizMsg) {
                ProgressDialogUtil.dismiss();
                ToastHelper.showToast(activity, bizMsg);
            }
        });
    }

}
