package unnamed;

import a.does.not.Exists0;

import android.content.Context;
import android.os.Build;

import com.ali.fixHelper;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.device.business.GwBusiness;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.syteno.stencil.bean.AlarmTimerWrapperBean;
import com.syteno.stencil.model.timer.IAlarmSettingModel;

/**
 * Handles alarm timer add and modify requests. The method bodies are native and are bound by the
 * static block when the class loads.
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

    @Override
    public native void addTimer(AlarmTimerWrapperBean timerBean);

    @Override
    public native void modifyTimer(AlarmTimerWrapperBean timerBean);

    @Override
    public native void onDestroy();

}
