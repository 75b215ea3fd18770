/*
 * Lists the timers of a device group. It reuses the base field setup through the protected
 * no-argument constructor, so categoryId stays empty and initModel builds AlarmModel, but loading
 * goes through GroupAlarmManager by group id with callbacks. Opened timers are wrapped with the
 * group id and sent to GroupAddAlarmActivity.
 */
package unnamed;

import com.syteno.stencil.R;
import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;

import com.tuya.smart.android.device.bean.AlarmTimerBean;
import com.tuya.smart.sdk.api.IGetGroupAlarmCallback;
import com.syteno.stencil.activity.group.GroupAddAlarmActivity;
import com.syteno.stencil.bean.AlarmDpBean;
import com.syteno.stencil.bean.AlarmTimerWrapperBean;
import com.syteno.stencil.view.IAlarmListView;

import java.util.ArrayList;
import java.util.List;

public class GroupAlarmListPresenter extends AlarmListPresenter {

    private GroupAlarmManager groupModel;
    private long groupId;


    public GroupAlarmListPresenter(Activity activity, IAlarmListView listView, String gwId, String devId, long groupId, List<AlarmDpBean> dpList) {
        // groupId and groupModel are set after initFields and before loadAlarmList, the only step
        // here that needs them.
        initFields(activity, listView, gwId, devId, dpList);
        this.groupId = groupId;
        groupModel = new GroupAlarmManager();
        loadAlarmList();
    }

    @Override
    protected void initModel() {
        super.initModel();
    }

    @Override
    public void onDestroy() {
        // Base teardown unregisters from the bus and destroys the device model before the group
        // manager is released.
        super.onDestroy();
        if (null != groupModel) {
            groupModel.release();
        }
    }

    @Override
    protected void loadAlarmList() {
        ProgressDialogUtil.showProgressRes(activity, R.string.loading);

        groupModel.getGroupAlarms(groupId, new IGetGroupAlarmCallback() {

            @Override
            public void onSuccess(ArrayList<AlarmTimerBean> timerBeanList) {
                ProgressDialogUtil.dismiss();
                listView.update(timerBeanList);
            }

            @Override
            public void onError(String bizCode, String bizMsg) {
                // A failed load only dismisses progress and leaves the list unchanged.
                ProgressDialogUtil.dismiss();
            }
        });
    }


    @Override
    @NonNull
    protected AlarmTimerWrapperBean buildWrapper(AlarmTimerBean alarmTimerBean) {
        AlarmTimerWrapperBean alarmTimerWrapperBean = super.buildWrapper(alarmTimerBean);
        alarmTimerWrapperBean.setGroupId(groupId);
        return alarmTimerWrapperBean;
    }


    @Override
    public void openAlarmSettings(AlarmTimerBean alarmTimerBean) {
        Intent intent = new Intent(activity, GroupAddAlarmActivity.class);
        AlarmTimerWrapperBean alarmTimerWrapper = buildWrapper(alarmTimerBean);
        intent.putExtra("GWTIMER", alarmTimerWrapper);

        ActivityNavigator.navigate(activity, intent, 0, false);
    }
}
