package unnamed;

import a.does.not.Exists0;

import android.content.Context;
import android.os.Build;

import com.ali.fixHelper;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.List;

/**
 * Activation model built on DeviceBindModel, with three flags tracking the completed, connecting
 * and timed-out states.
 */
public class DeviceActivateModel extends DeviceBindModel {
    /**
     * Public, so other classes can read or set it directly.
     */
    public String deviceName;
    private boolean isCompleted;
    private boolean isConnecting;
    private boolean isTimeout;
    private List<DeviceBean> deviceList;

    // Binds the native method bodies; the SDK check never passes.
    static {
        fixHelper.fixfunc(new int[]{20604, 20605, 20606, 20607});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    public DeviceActivateModel(Context context, SafeHandler handler) {
        super(context, handler);
    }

    @Override
    public native void stopActivating();

    @Override
    public native void startBind();

    /**
     * Starts activation of the devices on the given Wi-Fi network, with the activation token.
     */
    public native void activateDevice(String ssid, String password, String token);
}
