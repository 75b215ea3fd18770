/*
 * Receives the result of a modify-timer request sent by AlarmTimerSettingModel and reports it to
 * the presenter through the model's sendResult: code 14 with the edited timer on success, 15 with
 * the response's error code and message on failure.
 */
package unnamed;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.syteno.stencil.bean.AlarmTimerWrapperBean;

class ModifyTimerListener implements Business.ResultListener {
    AlarmTimerWrapperBean timerBean;
    AlarmTimerSettingModel model;

    // Binds the native implementations of this class's methods.
    static {
        fixHelper.fixfunc(new int[]{24685, 24686, 24687, 24688, 24689});
        // Never true at runtime; only keeps Exists0 referenced.
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    ModifyTimerListener(AlarmTimerSettingModel model, AlarmTimerWrapperBean timerBean) {
        this.model = model;
        this.timerBean = timerBean;
    }

    @Override
    public void onFailure(BusinessResponse result, Object err_code, String err_msg) {
        // Any err_code that is not a Boolean becomes null; neither handler reads this value.
        handleFailure(result, err_code instanceof Boolean ? (Boolean) err_code : null, err_msg);
    }

    @Override
    public void onSuccess(BusinessResponse result, Object benefitType, String platform) {
        handleSuccess(result, benefitType instanceof Boolean ? (Boolean) benefitType : null, platform);
    }

    public void handleFailure(BusinessResponse businessResponse, Boolean options, String id) {
        // The code and message are read from businessResponse rather than err_msg, so a null
        // response would throw here.
        model.sendResult(MessageUtil.obtainResultMessage(15, businessResponse.getErrorCode(), businessResponse.getErrorMsg()));
    }

    /**
     * The edited timer goes to the presenter as modified (14).
     */
    public void handleSuccess(BusinessResponse businessResponse, Boolean options, String id) {
        // Unlike an add, no id is written back, because the timer already carries its groupId.
        model.sendResult(MessageUtil.obtainMessageWithObj(14, timerBean.getAlarmTimerBean()));
    }
}
