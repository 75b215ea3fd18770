/*
 * Facade over one device id that routes device calls to four collaborators. A DevModel from
 * DeviceModelManager handles commands and properties, and a FirmwareUpgradeModel supplies upgrade
 * info. A FirmwareUpgradePresenter runs upgrades, and a DeviceEventHandler handles listener
 * registration. All four are bound to the id in the constructor and never reassigned, so an
 * instance always talks to the same device. onDestroy releases only the listener and the firmware
 * model.
 */
package com.tuya.smart.sdk;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.tuya.smart.android.device.api.IGetDataPointStatCallback;
import com.tuya.smart.android.device.api.IHardwareUpdateInfo;
import com.tuya.smart.android.device.api.IPropertyCallback;
import com.tuya.smart.android.device.enums.DataPointTypeEnum;
import com.tuya.smart.android.device.model.DevModel;
import com.tuya.smart.android.device.model.FirmwareUpgradeModel;
import com.tuya.smart.android.hardware.model.IControlCallback;
import com.tuya.smart.common.DeviceEventHandler;
import com.tuya.smart.common.FirmwareUpgradePresenter;
import com.tuya.smart.sdk.api.IDevListener;
import com.tuya.smart.sdk.api.IFirmwareUpgradeListener;
import com.tuya.smart.sdk.api.ITuyaDevice;
import com.tuya.smart.sdk.enums.FirmwareUpgradeEnum;

import java.util.Map;

/**
 * Will do packing of devices, must use this class to get device info,
 * if you know devId.
 */
public class TuyaDevice implements ITuyaDevice {
    private String mDevId;
    private DevModel mDevModel;
    private FirmwareUpgradeModel mFirmwareUpgradeModel;

    private DeviceEventHandler mTuyaDeviceMonitor;
    private FirmwareUpgradePresenter mFirmwareUpgradeManager;

    static {
        fixHelper.fixfunc(new int[]{12392, 12393, 12394, 12395, 12396, 12397, 12398, 12399, 12400, 12401, 12402, 12403,
                12404, 12405, 12406, 12407, 12408});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    /**
     * @param devId device id
     */
    public TuyaDevice(String devId) {
        mDevId = devId;
        // Fetched from DeviceModelManager's singleton rather than created here, whereas the
        // firmware model and presenter below are new for each TuyaDevice.
        mDevModel = DeviceModelManager.getInstance().getDevModel(devId);
        mFirmwareUpgradeModel = new FirmwareUpgradeModel(devId);

        mTuyaDeviceMonitor = DeviceEventHandler.getTuyaDeviceMonitor(devId);
        mFirmwareUpgradeManager = new FirmwareUpgradePresenter(devId);
    }

    public String getDevId() {
        return mDevId;
    }

    @Override
    public void registerDevListener(IDevListener listener) {
        mTuyaDeviceMonitor.registerDevListener(listener);
    }

    @Override
    public void unRegisterDevListener() {
        mTuyaDeviceMonitor.unRegisterDevListener();
    }

    @Override
    public void publishDps(String command, IControlCallback callback) {
        mDevModel.send(command, callback);
    }

    @Override
    public void renameDevice(String newName, IControlCallback callback) {
        // Unlike the other DevModel calls, rename passes the device id explicitly.
        mDevModel.renameGw(mDevId, newName, callback);
    }

    @Override
    public void removeDevice(IControlCallback callback) {
        mDevModel.removeDevice(callback);
    }

    @Override
    public void resetFactory(IControlCallback callback) {
        mDevModel.resetFactory(callback);
    }

    @Override
    public void getDp(String dps, IControlCallback callback) {
        mDevModel.getDp(dps, callback);
    }

    /**
     * get firmware information
     *
     * @param callback response result
     */
    @Override
    public void getFirmwareUpgradeInfo(IHardwareUpdateInfo callback) {
        // Uses the same FirmwareUpgradeModel that upgradeFirmware later hands to the presenter.
        mFirmwareUpgradeModel.getFirmwareUpgradeInfo(callback);
    }

    @Override
    public void getDeviceProperty(IPropertyCallback<Map> callback) {
        mDevModel.getDeviceProperty(callback);
    }

    @Override
    public void saveDeviceProperty(String key, String value, IControlCallback callback) {
        mDevModel.saveDeviceProperty(key, value, callback);
    }

    @Override
    public void setHardwareUpgradeListener(IFirmwareUpgradeListener listener) {
        mFirmwareUpgradeManager.setHardwareUpgradeListener(listener);
    }

    @Override
    public void stopHardwareUpgrade() {
        // Calls only unRegisterListener on the presenter.
        mFirmwareUpgradeManager.unRegisterListener();
    }

    @Override
    public void upgradeFirmware(FirmwareUpgradeEnum firmwareType) {
        // The presenter drives the upgrade through this instance's FirmwareUpgradeModel, so info
        // queries and the upgrade share one model.
        mFirmwareUpgradeManager.hardwareUpgradeTrigger(mFirmwareUpgradeModel, firmwareType);
    }

    @Override
    public void getDataPointStat(DataPointTypeEnum type, long dpId, int limit, String offsetTime, IGetDataPointStatCallback callback) {
        // Arguments reach DevModel unchanged; no validation happens here.
        mDevModel.getDataPointStat(type, dpId, limit, offsetTime, callback);
    }

    @Override
    public void onDestroy() {
        // Unregisters the device listener first, then destroys the firmware model; mDevModel and
        // the presenter are left untouched.
        unRegisterDevListener();
        mFirmwareUpgradeModel.onDestroy();
    }

}
