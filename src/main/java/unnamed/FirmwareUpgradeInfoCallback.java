/*
 * Used by startUpgrade2: passes the upgrade info from getFirmwareUpgradeInfo to the presenter as
 * MSG_UPGRADE_INFO, or the error as MSG_UPGRADE_ERROR. Both paths skip a model that is already
 * destroyed.
 */
package unnamed;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.tuya.smart.android.device.api.IHardwareUpdateInfo;
import com.tuya.smart.android.device.bean.HardwareUpgradeBean;

class FirmwareUpgradeInfoCallback implements IHardwareUpdateInfo {
    FirmwareUpgradeModel2 model;

    // Binds the native method bodies; the SDK check never passes.
    static {
        fixHelper.fixfunc(new int[]{8903, 8904, 8905});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    FirmwareUpgradeInfoCallback(FirmwareUpgradeModel2 model) {
        this.model = model;
    }

    @Override
    public void onSuccess(HardwareUpgradeBean hardwareUpgradeInfo) {
        // The bean is passed on unchanged as the message object; no upgrade is started here.
        if (!model.isDestory()) {
            FirmwareUpgradeModel2.resultSuccessOf(model, FirmwareUpgradeModel2.MSG_UPGRADE_INFO, hardwareUpgradeInfo);
        }
    }

    @Override
    public void onError(String code, String error) {
        if (!model.isDestory()) {
            FirmwareUpgradeModel2.resultErrorOf(model, code, error);
        }
    }
}
