package unnamed;

import a.does.not.Exists0;

import android.content.Context;
import android.os.Build;
import android.os.Message;

import com.ali.fixHelper;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.device.business.GwBusiness;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.syteno.stencil.bean.AlarmTimerWrapperBean;
import com.syteno.stencil.model.timer.IAlarmSettingModel;
import com.tuya.smart.android.device.bean.AlarmTimerBean;

import java.util.HashMap;
import java.util.Map;

/**
 * Handles alarm timer add and modify requests of a device through the gateway business (the
 * alarm requests). Results reach the presenter as the codes AlarmSettingModel uses: 12 added, 13
 * add failed, 14 modified, 15 modify failed.
 */
public class AlarmTimerSettingModel extends BaseModel implements IAlarmSettingModel {
    private GwBusiness business;

    // Binds the native implementations of this class's methods.
    static {
        fixHelper.fixfunc(new int[]{9533, 9534, 9535, 9536});
        // Never true at runtime; only keeps Exists0 referenced.
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    /**
     * The context and handler go to BaseModel. Nothing else is set here.
     */
    public AlarmTimerSettingModel(Context context, SafeHandler mHandler) {
        super(context, mHandler);
    }

    /**
     * A new timer is switched on (the cloud's default), so no status is sent.
     */
    @Override
    public void addTimer(AlarmTimerWrapperBean timerBean) {
        Map<String, Object> postData = alarmData(timerBean);
        postData.remove("status");
        business().requestWithApiName(GwBusiness.API_ALARM_SAVE, "1.0", postData,
                new AddTimerListener(this, timerBean));
    }

    /**
     * The timer is addressed by the id kept in its groupId.
     */
    @Override
    public void modifyTimer(AlarmTimerWrapperBean timerBean) {
        business().requestWithApiName(GwBusiness.API_ALARM_UPDATE, "1.0", alarmData(timerBean),
                new ModifyTimerListener(this, timerBean));
    }

    @Override
    public void onDestroy() {
        if (business != null) {
            business.onDestroy();
        }
        super.onDestroy();
    }

    /**
     * Hands a result to the presenter (the listeners are not models, so they post through here).
     */
    void sendResult(Message msg) {
        if (mHandler != null) {
            mHandler.sendMessage(msg);
        }
    }

    private GwBusiness business() {
        if (business == null) {
            business = new GwBusiness();
        }
        return business;
    }

    private static Map<String, Object> alarmData(AlarmTimerWrapperBean timerBean) {
        AlarmTimerBean alarmTimer = timerBean.getAlarmTimerBean();
        Map<String, Object> postData = new HashMap<>();
        postData.put("gwId", timerBean.getGwId());
        postData.put("devId", timerBean.getDevId());
        postData.put("groupId", alarmTimer.getGroupId());
        postData.put("loops", alarmTimer.getLoops());
        postData.put("time", alarmTimer.getTime());
        postData.put("value", alarmTimer.getValue());
        postData.put("status", alarmTimer.getStatus());
        return postData;
    }

}
