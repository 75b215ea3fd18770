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

/**
 * Alarm timer model. Each request posts exactly one message to the handler, whose code depends on
 * the operation.
 */
public class AlarmModel extends BaseModel implements IAlarmModel {
    protected GwBusiness gwBusiness;

    public AlarmModel(Context context, SafeHandler mHandler) {
        super(context, mHandler);
        gwBusiness = new GwBusiness();
    }

    @Override
    public void saveAlarm(AlarmTimerBean alarmTimer) {
        // A null timer is ignored silently, and no message is posted.
        if (alarmTimer == null)
            return;
        gwBusiness.saveAlarm(alarmTimer, new AlarmStateCallback(this, alarmTimer));
    }

    @Override
    public void updateAlarm(AlarmTimerBean alarmTimer, int index) {
        // Results go through AlarmDeleteCallback. Success posts CODE_ALARM_DELETE with the given
        // index; failure posts the timer.
        gwBusiness.updateAlarm(alarmTimer, new AlarmDeleteCallback(this, alarmTimer, index));
    }

    @Override
    public void loadAlarms(String devId) {
        gwBusiness.getAlarmList(devId, new AlarmListCallback(this));
    }

    @Override
    public void onDestroy() {
        // The business object is torn down before the base teardown, and the reference is cleared
        // afterwards.
        gwBusiness.onDestroy();
        super.onDestroy();
        gwBusiness = null;
    }

    /**
     * Posts the server list without caching it in the model.
     */
    static class AlarmListCallback implements Business.ResultListener {
        AlarmModel model;

        AlarmListCallback(AlarmModel model) {
            this.model = model;
        }

        @Override
        public void onFailure(BusinessResponse response, Object result, String apiName) {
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

    static class AlarmStateCallback implements Business.ResultListener {
        AlarmModel model;
        AlarmTimerBean alarmTimer;

        AlarmStateCallback(AlarmModel model, AlarmTimerBean alarmTimer) {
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


        /**
         * Both outcomes carry the timer passed in to saveAlarm, not the server's Boolean.
         */
        public void handleSuccess(BusinessResponse response, Boolean result, String apiName) {
            model.mHandler.sendMessage(ModelUtils.success(MsgCode.CODE_ALARM_SAVE_UPDATE, response, alarmTimer));
        }

        public void handleFailure(BusinessResponse response, Boolean result, String apiName) {
            model.mHandler.sendMessage(ModelUtils.error(MsgCode.CODE_ALARM_SAVE_UPDATE, response, alarmTimer));
        }
    }

    /**
     * The success payload is the boxed index, while the failure payload is the timer. Receivers
     * must read the payload type according to the outcome.
     */
    static class AlarmDeleteCallback implements Business.ResultListener {
        AlarmModel model;
        AlarmTimerBean alarmTimer;
        int index;

        AlarmDeleteCallback(AlarmModel model, AlarmTimerBean alarmTimer, int index) {
            this.model = model;
            this.alarmTimer = alarmTimer;
            this.index = index;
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
            model.mHandler.sendMessage(ModelUtils.success(MsgCode.CODE_ALARM_DELETE, response, index));
        }

        public void handleFailure(BusinessResponse response, Boolean result, String apiName) {
            model.mHandler.sendMessage(ModelUtils.error(MsgCode.CODE_ALARM_DELETE, response, alarmTimer));
        }
    }
}
