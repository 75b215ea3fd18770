/*
 * Sends alarm-timer requests for a device through one GwBusiness instance: listing, status changes
 * and removal. Each request gets its own static nested listener that holds the model. When the
 * network layer answers, that listener builds a success or error Message through ModelUtils with a
 * MsgCode and posts it on the model's handler. The model keeps no alarm list of its own, so
 * callers learn every outcome only from those messages. onDestroy releases and clears the
 * GwBusiness, so it must be the last call.
 */
package unnamed;

import android.content.Context;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.device.bean.AlarmTimerBean;
import com.tuya.smart.android.device.business.GwBusiness;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.syteno.stencil.model.timer.IAlarmModel;

import java.util.ArrayList;
import java.util.Collections;

public class AlarmModel extends BaseModel implements IAlarmModel {
    /**
     * Created once in the constructor and shared by every request; it is null after onDestroy, so
     * no request method may be called then.
     */
    protected GwBusiness gwBusiness;

    public AlarmModel(Context context, SafeHandler mHandler) {
        super(context, mHandler);
        gwBusiness = new GwBusiness();
    }

    @Override
    public void saveAlarm(AlarmTimerBean alarmTimer) {
        // A null timer sends no request and posts no message, so the caller gets no
        // CODE_ALARM_DELETE for it.
        if (alarmTimer == null)
            return;
        // As in AlarmTimerModel, the list's delete comes here: the timer whose id is in groupId is
        // removed, and the results go through AlarmDeleteCallback.
        gwBusiness.requestWithApiName(GwBusiness.API_ALARM_REMOVE, "1.0",
                Collections.<String, Object>singletonMap("groupId", alarmTimer.getGroupId()),
                new AlarmDeleteCallback(this, alarmTimer));
    }

    @Override
    public void updateAlarm(AlarmTimerBean alarmTimer, int status) {
        // Results go through AlarmStateCallback. The request carries the new status, while the
        // timer keeps its old one until success.
        int oldStatus = alarmTimer.getStatus();
        alarmTimer.setStatus(status);
        gwBusiness.updateAlarm(alarmTimer, new AlarmStateCallback(this, alarmTimer, status));
        alarmTimer.setStatus(oldStatus);
    }

    @Override
    public void loadAlarms(String devId) {
        // The whole list arrives in one CODE_ALARM_LIST message; nothing is cached on the model.
        gwBusiness.getAlarmList(devId, new AlarmListCallback(this));
    }

    @Override
    public void onDestroy() {
        gwBusiness.onDestroy();
        super.onDestroy();
        gwBusiness = null;
    }

    /**
     * Holds only the model, whose handler receives a CODE_ALARM_LIST message in both outcomes,
     * with the reply list as payload.
     */
    static class AlarmListCallback implements Business.ResultListener {
        AlarmModel model;

        AlarmListCallback(AlarmModel model) {
            this.model = model;
        }

        @Override
        public void onFailure(BusinessResponse response, Object result, String apiName) {
            // The failure result is cast the same way as on success; a null result passes the cast
            // and is posted as null.
            handleFailure(response, (ArrayList<AlarmTimerBean>) result, apiName);
        }

        @Override
        public void onSuccess(BusinessResponse response, Object result, String apiName) {
            handleSuccess(response, (ArrayList<AlarmTimerBean>) result, apiName);
        }


        public void handleSuccess(BusinessResponse response, ArrayList<AlarmTimerBean> result, String apiName) {
            model.mHandler.sendMessage(ModelUtils.success(MsgCode.CODE_ALARM_LIST, response, result));
        }

        public void handleFailure(BusinessResponse response, ArrayList<AlarmTimerBean> result, String apiName) {
            model.mHandler.sendMessage(ModelUtils.error(MsgCode.CODE_ALARM_LIST, response, result));
        }
    }

    /**
     * Keeps the requested status apart from the timer, because updateAlarm puts the timer's old
     * status back before the reply comes; CODE_ALARM_SAVE_UPDATE is used for both outcomes.
     */
    static class AlarmStateCallback implements Business.ResultListener {
        AlarmModel model;
        AlarmTimerBean alarmTimer;
        int status;

        AlarmStateCallback(AlarmModel model, AlarmTimerBean alarmTimer, int status) {
            this.model = model;
            this.alarmTimer = alarmTimer;
            this.status = status;
        }

        @Override
        public void onFailure(BusinessResponse response, Object result, String apiName) {
            handleFailure(response, (Boolean) result, apiName);
        }

        @Override
        public void onSuccess(BusinessResponse response, Object result, String apiName) {
            handleSuccess(response, (Boolean) result, apiName);
        }


        /**
         * Both outcomes carry the timer passed in to updateAlarm, not the server's Boolean; it
         * takes the new status on success only.
         */
        public void handleSuccess(BusinessResponse response, Boolean result, String apiName) {
            alarmTimer.setStatus(status);
            model.mHandler.sendMessage(ModelUtils.success(MsgCode.CODE_ALARM_SAVE_UPDATE, response, alarmTimer));
        }

        public void handleFailure(BusinessResponse response, Boolean result, String apiName) {
            // On failure the timer is posted unchanged, still holding the status it had before
            // updateAlarm.
            model.mHandler.sendMessage(ModelUtils.error(MsgCode.CODE_ALARM_SAVE_UPDATE, response, alarmTimer));
        }
    }

    /**
     * Both outcomes carry the timer passed in to saveAlarm, so the receiver knows which entry
     * went.
     */
    static class AlarmDeleteCallback implements Business.ResultListener {
        AlarmModel model;
        AlarmTimerBean alarmTimer;

        AlarmDeleteCallback(AlarmModel model, AlarmTimerBean alarmTimer) {
            this.model = model;
            this.alarmTimer = alarmTimer;
        }

        @Override
        public void onFailure(BusinessResponse response, Object result, String apiName) {
            handleFailure(response, (Boolean) result, apiName);
        }

        @Override
        public void onSuccess(BusinessResponse response, Object result, String apiName) {
            handleSuccess(response, (Boolean) result, apiName);
        }


        public void handleSuccess(BusinessResponse response, Boolean result, String apiName) {
            // The Boolean result is not read; only the outcome and the timer reach the handler.
            model.mHandler.sendMessage(ModelUtils.success(MsgCode.CODE_ALARM_DELETE, response, alarmTimer));
        }

        public void handleFailure(BusinessResponse response, Boolean result, String apiName) {
            model.mHandler.sendMessage(ModelUtils.error(MsgCode.CODE_ALARM_DELETE, response, alarmTimer));
        }
    }
}
