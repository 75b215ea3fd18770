/*
 * Used by startUpgrade: instead of reporting the upgrade info, it hands the info to
 * handleUpgradeInfo. That method starts the gateway or device upgrade, or reports NO_NEW_VERSION.
 * Query errors go out as MSG_UPGRADE_ERROR, and both paths skip a destroyed model.
 */
package unnamed;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.tuya.smart.android.device.api.IHardwareUpdateInfo;
import com.tuya.smart.android.device.bean.HardwareUpgradeBean;

class FirmwareUpgradeStartCallback implements IHardwareUpdateInfo {
    FirmwareUpgradeModel2 model;

    // Binds the native method bodies; the SDK check never passes.
    static {
        fixHelper.fixfunc(new int[]{8495, 8496, 8497});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    FirmwareUpgradeStartCallback(FirmwareUpgradeModel2 model) {
        this.model = model;
    }

    @Override
    public void onSuccess(HardwareUpgradeBean hardwareUpgradeInfo) {
        if (!model.isDestory()) {
            // This is the step that decides which firmware to upgrade.
            FirmwareUpgradeModel2.handleUpgradeInfoOf(model, hardwareUpgradeInfo);
        }
    }

    @Override
    public void onError(String code, String error) {
        if (!model.isDestory()) {
            FirmwareUpgradeModel2.resultErrorOf(model, code, error);
        }
    }
}
