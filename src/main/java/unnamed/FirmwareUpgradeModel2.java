package unnamed;

import a.does.not.Exists0;

import android.content.Context;
import android.os.Build;

import com.ali.fixHelper;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.device.bean.HardwareUpgradeBean;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.sdk.TuyaDevice;
import com.tuya.smart.sdk.api.IFirmwareUpgradeListener;
import com.syteno.stencil.model.firmware.IFirmwareUpgradeModel;

/**
 * Firmware upgrade model for one device, with two pairs of start and cancel operations and an
 * upgrade listener.
 */
public class FirmwareUpgradeModel2 extends BaseModel implements IFirmwareUpgradeModel {
    private TuyaDevice tuyaDevice;

    // Binds the native method bodies; the SDK check never passes.
    static {
        fixHelper.fixfunc(new int[]{20515, 20516, 20517, 20518, 20519, 20520, 20521, 20522});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    /**
     * The deviceId argument is accepted here, but this constructor only passes the context and
     * handler to the superclass.
     */
    public FirmwareUpgradeModel2(Context context, SafeHandler handler, String deviceId) {
        super(context, handler);
    }

    /**
     * Takes the upgrade info delivered by the hardware update callbacks.
     */
    private native void handleUpgradeInfo(HardwareUpgradeBean hardwareUpgradeInfo);

    @Override
    public native void startUpgrade();

    @Override
    public native void cancelUpgrade();

    @Override
    public native void onDestroy();

    @Override
    public native void startUpgrade2();

    @Override
    public native void cancelUpgrade2();

    /**
     * Registers the listener for upgrade progress.
     */
    @Override
    public native void setUpgradeListener(IFirmwareUpgradeListener listener);
}
