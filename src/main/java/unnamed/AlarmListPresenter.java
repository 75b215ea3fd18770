/*
 * Lists the alarm timers of one device and routes edits from the list. The public constructor
 * stores its inputs, registers on the SDK event bus, reads the repeat mode from the launching
 * intent, builds a model and loads the list. The model answers through mHandler into
 * handleMessage, which refreshes, removes or resets rows. Opening a timer wraps it with gwId,
 * devId and the data point list and starts AlarmSettingActivity. Each AlarmTimerEventModel
 * received reloads the whole list, and onDestroy unregisters from the bus.
 */
package unnamed;

import com.syteno.stencil.R;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.tuya.smart.android.base.SyteNoSdk;
import com.tuya.smart.android.device.bean.AlarmTimerBean;
import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.utils.DialogUtil;
import com.syteno.stencil.activity.alarm.AlarmSettingActivity;
import com.syteno.stencil.adapter.AlarmListAdapter;
import com.syteno.stencil.bean.AlarmDpBean;
import com.syteno.stencil.bean.AlarmTimerWrapperBean;
import com.syteno.stencil.event.AlarmTimerEvent;
import com.syteno.stencil.event.EventSender;
import com.syteno.stencil.event.type.AlarmTimerEventModel;
import com.syteno.stencil.model.timer.IAlarmModel;
import com.syteno.stencil.view.IAlarmListView;

import java.util.ArrayList;
import java.util.List;

public class AlarmListPresenter extends BasePresenter implements AlarmListAdapter.OnModifyTimerListener, AlarmTimerEvent {

    protected IAlarmListView listView;
    protected Activity activity;

    private String devId;
    protected String gwId;
    private List<AlarmDpBean> dpList;
    /**
     * 0 leaves loops alone; 1 and 2 make buildWrapper force a fixed loops string.
     */
    private int repeatMode = 0;

    /**
     * Defaults to empty, so subclasses built through the protected constructor get the AlarmModel
     * branch of initModel.
     */
    private String categoryId = "";
    protected IAlarmModel alarmModel;

    protected AlarmListPresenter() {
    }

    public AlarmListPresenter(Activity activity, IAlarmListView listView, String gwId, String devId, String categoryId, List<AlarmDpBean> dpList) {
        // Set before initFields because initModel reads it to pick the model.
        this.categoryId = categoryId;
        initFields(activity, listView, gwId, devId, dpList);
        loadAlarmList();
    }

    /**
     * Order matters: initFromIntent needs activity and dpList, and initModel needs activity, devId
     * and categoryId already set.
     */
    protected void initFields(Activity activity, IAlarmListView listView, String gwId, String devId, List<AlarmDpBean> dpList) {
        this.activity = activity;
        this.listView = listView;
        this.dpList = dpList;
        this.gwId = gwId;
        this.devId = devId;
        registerEventBus();
        initFromIntent();
        initModel();
    }

    protected void initModel() {
        if (TextUtils.isEmpty(categoryId)) {
            alarmModel = new AlarmModel(activity, mHandler);
        } else {
            alarmModel = new AlarmTimerModel(activity, mHandler, categoryId, devId);
        }
    }

    private void registerEventBus() {
        SyteNoSdk.getEventBus().register(this);
    }

    private void initFromIntent() {
        repeatMode = activity.getIntent().getIntExtra("extra_repeat_mode", 0);

        // Each data point starts with realSelected copied from its default selected index, so a
        // new timer left unedited saves those defaults.
        for (AlarmDpBean alarmDpBean : dpList) {
            alarmDpBean.setRealSelected(alarmDpBean.getSelected());
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        AlarmTimerBean alarmTimerBean;
        // 99 fills the list from the parcelable array under key_refresh_data; 97 broadcasts a
        // deleted timer and removes its row; 98 and 96 toast the Result error, and 96 also resets
        // the row's switch from the bean in result.obj; 95 broadcasts the modified timer and
        // updates its switch; 100 only dismisses progress. The base handler always runs and
        // decides the return value.
        switch (msg.what) {
            case 99:
                ProgressDialogUtil.dismiss();
                StencilLog.info("AlarmPresenter", new Object[]{"getAlarmTimerList onSuccess"});
                Bundle data = msg.getData();
                ArrayList<AlarmTimerBean> list = new ArrayList<>();
                for (Parcelable p : data.getParcelableArrayList("key_refresh_data")) {
                    list.add((AlarmTimerBean) p);
                }
                listView.update(list);
                break;

            case 97:
                alarmTimerBean = (AlarmTimerBean) msg.obj;
                ProgressDialogUtil.dismiss();
                EventSender.deleteTimer(alarmTimerBean);
                listView.delete(alarmTimerBean);
                break;


            case 98:
                Result result = (Result) msg.obj;
                ProgressDialogUtil.dismiss();
                ToastHelper.showToast(activity, result.getError());
                break;
            case 100:
                ProgressDialogUtil.dismiss();

                break;
            case 95:
                ProgressDialogUtil.dismiss();
                alarmTimerBean = (AlarmTimerBean) msg.obj;
                EventSender.modifyTimer(alarmTimerBean);
                listView.updateListSwitchButton(alarmTimerBean);
                break;
            case 96:
                ProgressDialogUtil.dismiss();
                result = (Result) msg.obj;
                ToastHelper.showToast(activity, result.getError());
                AlarmTimerBean bean = (AlarmTimerBean) result.obj;
                listView.updateListSwitchButton(bean);
                break;
            default:
                break;
        }
        return super.handleMessage(msg);
    }

    protected void loadAlarmList() {
        ProgressDialogUtil.showProgressRes(activity, R.string.loading);

        alarmModel.loadAlarms(gwId);
    }

    private void deleteAlarm(AlarmTimerBean alarmTimerBean) {
        alarmModel.saveAlarm(alarmTimerBean);
    }


    public void openAlarmSettings(AlarmTimerBean alarmTimerBean) {
        Intent intent = new Intent(activity, AlarmSettingActivity.class);
        AlarmTimerWrapperBean alarmTimerWrapper = buildWrapper(alarmTimerBean);
        intent.putExtra("GWTIMER", alarmTimerWrapper);
        intent.putExtra("extra_repeat_mode", repeatMode);
        intent.putExtra("extra_title_background_color", listView.getTitleColorSegment());
        // Passed on only when non-empty.
        if (!TextUtils.isEmpty(categoryId)) {
            intent.putExtra("extro_task_name", categoryId);
        }

        ActivityNavigator.navigate(activity, intent, 0, false);
    }

    @NonNull
    protected AlarmTimerWrapperBean buildWrapper(AlarmTimerBean alarmTimerBean) {
        AlarmTimerWrapperBean alarmTimerWrapperBean = new AlarmTimerWrapperBean();
        if (alarmTimerBean == null) {
            alarmTimerWrapperBean.setMode(0);
            alarmTimerWrapperBean.setAlarmTimerBean(new AlarmTimerBean());
        } else {
            alarmTimerWrapperBean.setMode(1);
            alarmTimerWrapperBean.setAlarmTimerBean(alarmTimerBean);
        }
        switch (repeatMode) {
            case 1://一次性
                alarmTimerWrapperBean.getAlarmTimerBean().setLoops("0000000");
                break;
            case 2://每天
                alarmTimerWrapperBean.getAlarmTimerBean().setLoops("1111111");
                break;

        }

        alarmTimerWrapperBean.setGwId(gwId);
        alarmTimerWrapperBean.setDevId(devId);
        alarmTimerWrapperBean.setAlarmDpBeanList(dpList);
        return alarmTimerWrapperBean;
    }

    public void openAddAlarm() {
        openAlarmSettings(null);
    }

    public void confirmDelete(final AlarmTimerBean alarmTimerBean) {
        DialogUtil.a(activity, activity.getString(R.string.ty_simple_confirm_title), new String[]{activity.getString(R.string.operation_delete)}, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Only position 0, matching the single delete label passed above, acts; its
                // progress is dismissed later in handleMessage.
                switch (position) {
                    case 0:
                        ProgressDialogUtil.showProgressRes(activity, R.string.loading);
                        AlarmListPresenter.this.deleteAlarm(alarmTimerBean);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    public void onEvent(AlarmTimerEventModel eventModel) {
        StencilLog.info("AlarmPresenter", new Object[]{"onEvent"});
        loadAlarmList();
    }

    @Override
    public void a(AlarmTimerBean bean, int status) {
        ProgressDialogUtil.showProgressRes(activity, R.string.loading);
        alarmModel.updateAlarm(bean, status);
    }

    @Override
    public void onDestroy() {
        SyteNoSdk.getEventBus().unregister(this);
        if (alarmModel != null) {
            ((BaseModel) alarmModel).onDestroy();
        }
    }

}
