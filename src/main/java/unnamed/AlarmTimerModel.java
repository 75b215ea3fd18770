/*
 * Reads, removes and toggles the timers stored under one device id and task name, both fixed at
 * construction, and reports each result as a handler message. Loading converts every returned
 * timer into an AlarmTimerBean and copies its timer id into the bean's group id, so later remove
 * and toggle calls name the same timer through getGroupId. Results travel as what codes: 99/100
 * for loading, 97/98 for removal and 95/96 for a status change. Every failure carries a Result
 * built from the error code and message.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.device.bean.AlarmTimerBean;
import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.sdk.TuyaTimerManager;
import com.tuya.smart.sdk.api.IGetTimerWithTaskCallback;
import com.tuya.smart.sdk.api.IResultStatusCallback;
import com.tuya.smart.sdk.bean.Timer;
import com.tuya.smart.sdk.bean.TimerTask;
import com.syteno.stencil.model.timer.IAlarmModel;

import java.util.ArrayList;
import java.util.List;

public class AlarmTimerModel extends BaseModel implements IAlarmModel {
    private TuyaTimerManager timerManager = new TuyaTimerManager();
    private String taskName;
    private String devId;

    public AlarmTimerModel(Context context, SafeHandler mHandler, String taskName, String devId) {
        super(context, mHandler);
        this.taskName = taskName;
        this.devId = devId;
    }

    @Override
    public void loadAlarms(String gwId) {
        // The query uses the devId and taskName fields set in the constructor.
        timerManager.getTimerWithTask(devId, taskName, new IGetTimerWithTaskCallback() {
                    @Override
                    public void onSuccess(TimerTask timerTask) {
                        ArrayList<AlarmTimerBean> bizResult = new ArrayList<AlarmTimerBean>();
                        List<Timer> timerList = timerTask.getTimerList();
                        // A null or empty timer list still leads to a success message, carrying an
                        // empty list, so the receiver can clear its display.
                        if (timerList != null && !timerList.isEmpty()) {
                            for (int i = 0; i < timerList.size(); i++) {
                                Timer timer = timerList.get(i);
                                AlarmTimerBean bean = new AlarmTimerBean();
                                bean.setLoops(timer.getLoops());
                                bean.setValue(timer.getValue());
                                bean.setTime(timer.getTime());
                                bean.setStatus(timer.getStatus());
                                // The timer id is stored as the group id; saveAlarm and
                                // updateAlarm pass it back to identify the timer.
                                bean.setGroupId(timer.getTimerId());
                                bizResult.add(bean);
                            }
                        }
                        Message msg = new Message();
                        msg.what = 99;
                        Bundle bundle = new Bundle();
                        // The list travels in the message's Bundle under "key_refresh_data" rather
                        // than in msg.obj, so the receiver must read it through getData.
                        bundle.putParcelableArrayList("key_refresh_data", bizResult);
                        msg.setData(bundle);
                        mHandler.sendMessage(msg);
                    }

                    @Override
                    public void onError(String errorCode, String errorMsg) {
                        Result result = new Result();
                        result.errorCode = errorCode;
                        result.error = errorMsg;
                        Message msg = new Message();
                        msg.what = 100;
                        msg.obj = result;
                        mHandler.sendMessage(msg);
                    }
                }
        );
    }

    @Override
    public void saveAlarm(final AlarmTimerBean alarmTimerBean) {
        // Removes the timer whose id is the bean's group id; on success the bean is posted so the
        // receiver knows which entry to drop.
        timerManager.removeTimer(devId, taskName, alarmTimerBean.getGroupId(), new IResultStatusCallback() {
            @Override
            public void onSuccess() {
                Message msg = MessageUtil.obtainMessageWithObj(97, alarmTimerBean);
                mHandler.sendMessage(msg);
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                Message msg = MessageUtil.obtainResultMessage(98, errorCode, errorMsg);
                mHandler.sendMessage(msg);
            }
        });
    }

    @Override
    public void updateAlarm(final AlarmTimerBean alarmTimerBean, final int status) {
        // A status of 1 enables the timer and any other value disables it.
        timerManager.operateTimer(devId, taskName, alarmTimerBean.getGroupId(), status == 1, new IResultStatusCallback() {
            @Override
            public void onSuccess() {
                // The bean's status changes only after the server accepts the change, so a failed
                // toggle leaves the bean as it was.
                alarmTimerBean.setStatus(status);
                Message msg = MessageUtil.obtainMessageWithObj(95, alarmTimerBean);
                mHandler.sendMessage(msg);
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                // The failure message also carries the bean, so the receiver can find the affected
                // entry and restore its state.
                Message msg = MessageUtil.obtainResultMessageWithObj(96, errorCode, errorMsg, alarmTimerBean);
                mHandler.sendMessage(msg);
            }
        });
    }

    @Override
    public void onDestroy() {

    }
}
