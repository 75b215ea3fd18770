package unnamed;

import a.does.not.Exists0;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;

import com.ali.fixHelper;
import com.tuya.ble.BLELinkManager;
import com.tuya.ble.BLEPresenter;
import com.tuya.smart.sdk.TuyaDevice;
import com.tuya.smart.android.device.api.IGetDataPointStatCallback;
import com.tuya.smart.android.device.api.IHardwareUpdateInfo;
import com.tuya.smart.android.device.api.IPropertyCallback;
import com.tuya.smart.android.device.enums.DataPointTypeEnum;
import com.tuya.smart.android.device.model.DevModel;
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
    /**
     * The cloud side of the device (name, properties, firmware, statistics, removal), made on
     * first use.
     */
    private TuyaDevice cloudDevice;
    /**
     * The one listener this device adds to its link for link changes; unregistering removes it.
     */
    private final BleLinkStateListener linkStateListener = new BleLinkStateListener(this);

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
     * Accessors for the listeners BleDpNotifyListener, BleLinkStateListener and
     * DeviceUnlinkCallback.
     */
    static IDevListener devListenerOf(TuyaDeviceImpl device) {
        return device.devListener;
    }

    static String devIdOf(TuyaDeviceImpl device) {
        return device.devId;
    }

    static TuyaDevice cloudOf(TuyaDeviceImpl device) {
        return device.cloud();
    }

    private TuyaDevice cloud() {
        if (cloudDevice == null) {
            cloudDevice = new TuyaDevice(devId);
        }
        return cloudDevice;
    }

    /**
     * Only stores the three arguments without validating them, so a null devId or productKey
     * reaches the methods unchanged; productKey is the BLE address of the device.
     */
    public TuyaDeviceImpl(Context context, String devId, String productKey) {
        super();
        this.context = context;
        this.devId = devId;
        this.productKey = productKey;
    }

    @Override
    public void saveDeviceProperty(String key, String value, IControlCallback ILoginCallback) {
        cloud().saveDeviceProperty(key, value, ILoginCallback);
    }

    @Override
    public void getDeviceProperty(IPropertyCallback<Map> iPropertyCallback) {
        cloud().getDeviceProperty(iPropertyCallback);
    }

    @Override
    public void unRegisterDevListener() {
        devListener = null;
        BLELinkManager linkManager = productKey == null ? null : BLEPresenter.getInstance().findLinkManagerByAddress(productKey);
        if (linkManager != null) {
            linkManager.setNotifyListener(null);
            linkManager.removeConfigListener(linkStateListener);
        }
    }

    @Override
    public void registerDevListener(IDevListener devListener) {
        this.devListener = devListener;
        // dp reports and link changes of the BLE link reach the listener
        if (productKey != null) {
            BLEPresenter.getInstance().setNotifyListener(productKey, new BleDpNotifyListener(this));
            BLELinkManager linkManager = BLEPresenter.getInstance().findLinkManagerByAddress(productKey);
            if (linkManager != null) {
                linkManager.addConfigListener(linkStateListener);
            }
        }
    }

    @Override
    public void publishDps(String unRawDps, IControlCallback callback) {
        // dps go over the BLE link; without one the device can't be reached
        if (productKey == null || !BLEPresenter.getInstance().publishDps(devId, unRawDps, productKey, callback)) {
            if (callback != null) {
                callback.onError(DevModel.ERROR_DP, "device not connected");
            }
        }
    }

    @Override
    public void getFirmwareUpgradeInfo(IHardwareUpdateInfo iHardwareUpdateInfo) {
        cloud().getFirmwareUpgradeInfo(iHardwareUpdateInfo);
    }

    @Override
    public void getDp(String dps, IControlCallback callback) {
        // a BLE device reports its dps by itself; the last known ones are the cloud's
        cloud().getDp(dps, callback);
    }

    @Override
    public void removeDevice(IControlCallback ILoginCallback) {
        // the link is ended first, then the device leaves the account (DeviceUnlinkCallback)
        DeviceUnlinkCallback unlinked = new DeviceUnlinkCallback(this, ILoginCallback);
        if (productKey == null) {
            unlinked.onError("", "none connect..");
        } else {
            BLEPresenter.getInstance().unlink(productKey, unlinked);
        }
    }

    @Override
    public void resetFactory(IControlCallback ILoginCallback) {
        // the device is reset over the link, then leaves the account (DeviceUnlinkCallback)
        DeviceUnlinkCallback reset = new DeviceUnlinkCallback(this, ILoginCallback);
        BLELinkManager linkManager = productKey == null ? null : BLEPresenter.getInstance().findLinkManagerByAddress(productKey);
        if (linkManager == null || !linkManager.isLinked()) {
            reset.onError("", "none connect..");
        } else {
            linkManager.reset(reset);
        }
    }

    @Override
    public void renameDevice(String name, IControlCallback callback) {
        cloud().renameDevice(name, callback);
    }

    @Override
    public void onDestroy() {
        unRegisterDevListener();
        if (cloudDevice != null) {
            cloudDevice.onDestroy();
            cloudDevice = null;
        }
    }

    @Override
    public void upgradeFirmware(FirmwareUpgradeEnum type) {
        cloud().upgradeFirmware(type);
    }

    @Override
    public void setHardwareUpgradeListener(IFirmwareUpgradeListener iFirmwareUpdateListener) {
        cloud().setHardwareUpgradeListener(iFirmwareUpdateListener);
    }

    @Override
    public void stopHardwareUpgrade() {
        cloud().stopHardwareUpgrade();
    }

    @Override
    public void getDataPointStat(DataPointTypeEnum dataPointTypeEnum, long l, int i, String s, IGetDataPointStatCallback iGetDataPointStatCallback) {
        cloud().getDataPointStat(dataPointTypeEnum, l, i, s, iGetDataPointStatCallback);
    }
}
