package unnamed;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.syteno.stencil.bean.AlarmTimerWrapperBean;

/**
 * Result callback for an add-timer request. It keeps the model and the bean the request was sent
 * for, so the handlers can reach both.
 */
class AddTimerListener implements Business.ResultListener {
    AlarmTimerWrapperBean timerBean;
    AlarmTimerSettingModel model;

    // Binds the native implementations of this class's methods.
    static {
        fixHelper.fixfunc(new int[]{24776, 24777, 24778, 24779, 24780});
        // Never true at runtime; only keeps Exists0 referenced.
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    /**
     * Both references are stored as given, with no null check.
     */
    AddTimerListener(AlarmTimerSettingModel model, AlarmTimerWrapperBean timerBean) {
        this.model = model;
        this.timerBean = timerBean;
    }

    /**
     * The handlers here take an Integer timer id, where ModifyTimerListener takes a Boolean.
     */
    /**
     * The timer keeps the id the cloud gave it, and goes to the presenter as added (12).
     */
    public void handleSuccess(BusinessResponse businessResponse, Integer timerId, String id) {
        if (timerId != null) {
            timerBean.getAlarmTimerBean().setGroupId(String.valueOf(timerId));
        }
        model.sendResult(MessageUtil.obtainMessageWithObj(12, timerBean.getAlarmTimerBean()));
    }

    public void handleFailure(BusinessResponse businessResponse, Integer timerId, String id) {
        model.sendResult(MessageUtil.obtainResultMessage(13, businessResponse.getErrorCode(), businessResponse.getErrorMsg()));
    }

    @Override
    public void onFailure(BusinessResponse result, Object err_code, String err_msg) {
        handleFailure(result, err_code instanceof Integer ? (Integer) err_code : null, err_msg);
    }

    @Override
    public void onSuccess(BusinessResponse result, Object benefitType, String platform) {
        handleSuccess(result, benefitType instanceof Integer ? (Integer) benefitType : null, platform);
    }
}
