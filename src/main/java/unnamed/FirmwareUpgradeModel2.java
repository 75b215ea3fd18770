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
import com.tuya.smart.sdk.enums.FirmwareUpgradeEnum;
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
     * Results for the presenter: the device's upgrade info (obj, a HardwareUpgradeBean) and a
     * failed query or start (a Result with the error).
     */
    public static final int MSG_UPGRADE_INFO = 3001;
    public static final int MSG_UPGRADE_ERROR = 3002;

    static void handleUpgradeInfoOf(FirmwareUpgradeModel2 model, HardwareUpgradeBean info) {
        model.handleUpgradeInfo(info);
    }

    static void resultSuccessOf(FirmwareUpgradeModel2 model, int what, Object obj) {
        model.resultSuccess(what, obj);
    }

    static void resultErrorOf(FirmwareUpgradeModel2 model, String code, String error) {
        model.resultError(MSG_UPGRADE_ERROR, code, error);
    }

    public FirmwareUpgradeModel2(Context context, SafeHandler handler, String deviceId) {
        super(context, handler);
        tuyaDevice = new TuyaDevice(deviceId);
    }

    /**
     * Takes the upgrade info delivered by the hardware update callbacks.
     */
    private void handleUpgradeInfo(HardwareUpgradeBean hardwareUpgradeInfo) {
        // The gateway's own firmware goes first: the device behind it runs on it.
        if (HardwareUpgradeUtil.hasGatewayNewVersion(hardwareUpgradeInfo)) {
            tuyaDevice.upgradeFirmware(FirmwareUpgradeEnum.TY_GW);
        } else if (HardwareUpgradeUtil.hasDeviceNewVersion(hardwareUpgradeInfo)) {
            tuyaDevice.upgradeFirmware(FirmwareUpgradeEnum.TY_DEV);
        } else {
            resultError(MSG_UPGRADE_ERROR, "NO_NEW_VERSION", "the firmware is up to date");
        }
    }

    /**
     * Upgrades the firmware that has a new version, as the cloud reports it now; progress and the
     * outcome reach the upgrade listener.
     */
    @Override
    public void startUpgrade() {
        tuyaDevice.getFirmwareUpgradeInfo(new FirmwareUpgradeStartCallback(this));
    }

    /**
     * Stops following the running upgrade (the device goes on with it).
     */
    @Override
    public void cancelUpgrade() {
        tuyaDevice.stopHardwareUpgrade();
    }

    @Override
    public void onDestroy() {
        tuyaDevice.stopHardwareUpgrade();
        tuyaDevice.onDestroy();
        super.onDestroy();
    }

    /**
     * Looks up the device's upgrade info for the presenter (MSG_UPGRADE_INFO).
     */
    @Override
    public void startUpgrade2() {
        tuyaDevice.getFirmwareUpgradeInfo(new FirmwareUpgradeInfoCallback(this));
    }

    /**
     * Drops an upgrade info that arrived but was not handled yet.
     */
    @Override
    public void cancelUpgrade2() {
        mHandler.removeMessages(MSG_UPGRADE_INFO);
    }

    /**
     * Registers the listener for upgrade progress.
     */
    @Override
    public void setUpgradeListener(IFirmwareUpgradeListener listener) {
        tuyaDevice.setHardwareUpgradeListener(listener);
    }
}
