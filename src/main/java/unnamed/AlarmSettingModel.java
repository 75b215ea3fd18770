/*
 * Sends alarm timer creations and edits for one device to the timer manager and reports each
 * outcome through the handler given at construction. Both addTimer and modifyTimer build the same
 * one-element instruction list: the bean's value parsed as a JSON object of data points, plus its
 * time. They serialize that list to a JSON string and pass it along with the device id, the task
 * name fixed at construction and the bean's loops. On success the bean itself is posted, and on
 * failure a Result with the error code and message, so the receiver tells the cases apart only by
 * the message's what code.
 */
package unnamed;

import android.content.Context;
import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.device.bean.AlarmTimerBean;
import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.sdk.TuyaTimerManager;
import com.tuya.smart.sdk.api.IResultStatusCallback;
import com.syteno.stencil.bean.AlarmTimerWrapperBean;
import com.syteno.stencil.bean.DpTimerBean;
import com.syteno.stencil.model.timer.IAlarmSettingModel;

import java.util.ArrayList;

public class AlarmSettingModel extends BaseModel implements IAlarmSettingModel {
    private TuyaTimerManager timerManager = new TuyaTimerManager();
    /**
     * Fixed per instance; every timer this model adds or modifies is filed under this one task
     * name.
     */
    private String taskName;

    public AlarmSettingModel(Context context, SafeHandler mHandler, String taskName) {
        super(context, mHandler);
        this.taskName = taskName;
    }

    @Override
    public void addTimer(final AlarmTimerWrapperBean alarmTimerWrapperBean) {
        AlarmTimerBean alarmTimerBean = alarmTimerWrapperBean.getAlarmTimerBean();
        ArrayList<DpTimerBean> instruct = new ArrayList<>();
        DpTimerBean bean = new DpTimerBean();
        // The stored value must be JSON object text; malformed text makes parseObject throw here,
        // before any request is sent.
        bean.setDps(JSONObject.parseObject(alarmTimerBean.getValue()));
        bean.setTime(alarmTimerBean.getTime());
        instruct.add(bean);
        // The callback runs later, asynchronously; the caller learns the outcome only through what
        // codes 12 (success) and 13 (failure) on mHandler.
        timerManager.addTimer(alarmTimerWrapperBean.getDevId(), JSON.toJSONString(instruct), taskName, alarmTimerBean.getLoops(), new IResultStatusCallback() {
            @Override
            public void onSuccess() {
                Message msg = new Message();
                msg.what = 12;
                // The bean that was sent is posted back, so the receiver can insert exactly that
                // entry without reloading.
                msg.obj = alarmTimerWrapperBean.getAlarmTimerBean();
                mHandler.sendMessage(msg);
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                Result result = new Result();
                result.errorCode = errorCode;
                result.error = errorMsg;
                Message msg = new Message();
                msg.what = 13;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        });
    }

    @Override
    public void modifyTimer(final AlarmTimerWrapperBean alarmTimerWrapperBean) {
        AlarmTimerBean alarmTimerBean = alarmTimerWrapperBean.getAlarmTimerBean();
        ArrayList<DpTimerBean> instruct = new ArrayList<>();
        DpTimerBean bean = new DpTimerBean();
        bean.setDps(JSONObject.parseObject(alarmTimerBean.getValue()));
        bean.setTime(alarmTimerBean.getTime());
        instruct.add(bean);
        // The existing timer is named by the bean's group id; a status of 1 is sent as enabled
        // (true) and any other value as disabled (false).
        timerManager.updateTimerStatus(alarmTimerWrapperBean.getDevId(), taskName, alarmTimerBean.getGroupId(), alarmTimerBean.getLoops(), JSON.toJSONString(instruct), alarmTimerBean.getStatus() == 1, new IResultStatusCallback() {
            @Override
            public void onSuccess() {
                Message msg = new Message();
                // Codes 14 and 15 are distinct from those of addTimer, so one handler can serve
                // both operations.
                msg.what = 14;
                msg.obj = alarmTimerWrapperBean.getAlarmTimerBean();
                mHandler.sendMessage(msg);
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                Result result = new Result();
                result.errorCode = errorCode;
                result.error = errorMsg;
                Message msg = new Message();
                msg.what = 15;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        });
    }

    @Override
    public void onDestroy() {

    }


}
