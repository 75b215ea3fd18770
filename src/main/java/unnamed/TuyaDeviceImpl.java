package unnamed;

import a.does.not.Exists0;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;

import com.ali.fixHelper;
import com.tuya.smart.android.device.api.IGetDataPointStatCallback;
import com.tuya.smart.android.device.api.IHardwareUpdateInfo;
import com.tuya.smart.android.device.api.IPropertyCallback;
import com.tuya.smart.android.device.enums.DataPointTypeEnum;
import com.tuya.smart.android.hardware.model.IControlCallback;
import com.tuya.smart.sdk.api.IDevListener;
import com.tuya.smart.sdk.api.IFirmwareUpgradeListener;
import com.tuya.smart.sdk.api.ITuyaDevice;
import com.tuya.smart.sdk.enums.FirmwareUpgradeEnum;

import java.util.Map;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
public class TuyaDeviceImpl implements ITuyaDevice {
    private String productKey;
    private Context context;
    private String devId;
    private IDevListener devListener;

    static {
        // Runs once on first use of the class, ahead of any constructor or native call. SDK_INT is
        // never 0 or below on a device, so the inner branch never executes.
        fixHelper.fixfunc(new int[]{22367, 22368, 22369, 22370, 22371, 22372, 22373, 22374, 22375, 22376, 22377, 22378,
                22379, 22380, 22381, 22382});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    /**
     * Only stores the three arguments without validating them, so a null devId or productKey
     * reaches the native methods unchanged.
     */
    public TuyaDeviceImpl(Context context, String devId, String productKey) {
        super();
        this.context = context;
        this.devId = devId;
        this.productKey = productKey;
    }

    @Override
    public native void saveDeviceProperty(String key, String value, IControlCallback ILoginCallback);

    @Override
    public native void getDeviceProperty(IPropertyCallback<Map> iPropertyCallback);

    @Override
    public native void unRegisterDevListener();

    @Override
    public native void registerDevListener(IDevListener devListener);

    @Override
    public native void publishDps(String unRawDps, IControlCallback callback);

    @Override
    public native void getFirmwareUpgradeInfo(IHardwareUpdateInfo iHardwareUpdateInfo);

    @Override
    public native void getDp(String dps, IControlCallback callback);

    @Override
    public native void removeDevice(IControlCallback ILoginCallback);

    @Override
    public native void resetFactory(IControlCallback ILoginCallback);

    @Override
    public native void renameDevice(String name, IControlCallback callback);

    @Override
    public native void onDestroy();

    @Override
    public native void upgradeFirmware(FirmwareUpgradeEnum type);

    @Override
    public native void setHardwareUpgradeListener(IFirmwareUpgradeListener iFirmwareUpdateListener);

    @Override
    public native void stopHardwareUpgrade();

    @Override
    public native void getDataPointStat(DataPointTypeEnum dataPointTypeEnum, long l, int i, String s, IGetDataPointStatCallback iGetDataPointStatCallback);
}
