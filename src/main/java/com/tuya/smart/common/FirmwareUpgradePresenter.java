package com.tuya.smart.common;

import a.does.not.Exists0;

import android.os.Build;
import android.text.TextUtils;

import com.ali.fixHelper;
import com.tuya.smart.android.device.enums.RomUpdateEnum;
import com.tuya.smart.android.device.event.RomUpdateEvent;
import com.tuya.smart.android.device.event.RomUpdateModel;
import com.tuya.smart.android.device.event.RomUpdateProgressEvent;
import com.tuya.smart.android.device.event.RomUpdateProgressEventModel;
import com.tuya.smart.android.device.model.FirmwareUpgradeModel;
import com.tuya.smart.sdk.TuyaSdk;
import com.tuya.smart.sdk.api.IFirmwareUpgradeListener;
import com.tuya.smart.sdk.enums.FirmwareUpgradeEnum;

/**
 * The presenter for one device's firmware upgrade. It takes ROM update and progress events through
 * two onEventMainThread overloads, and Java picks between them by the event model's type.
 */
public class FirmwareUpgradePresenter implements RomUpdateEvent, RomUpdateProgressEvent {
    private String devId;
    private IFirmwareUpgradeListener upgradeListener;
    private FirmwareUpgradeModel upgradeModel;

    static {
        // hands the listed methods to their native implementations; the version check never holds
        fixHelper.fixfunc(new int[]{16700, 16701, 16702, 16703, 16704, 16705, 16706, 16707, 16708});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    /**
     * Lets classes in this package reach the private listener. It returns the listener exactly as
     * passed to the constructor, null included.
     */
    static IFirmwareUpgradeListener upgradeListenerOf(FirmwareUpgradePresenter presenter) {
        return presenter.upgradeListener;
    }

    /**
     * Each presenter gets its own upgrade model, which is set once the constructor returns.
     */
    public FirmwareUpgradePresenter(String devId, IFirmwareUpgradeListener listener) {
        this.devId = devId;
        this.upgradeListener = listener;
        upgradeModel = new FirmwareUpgradeModel(devId);
    }

    /**
     * Without a listener; setHardwareUpgradeListener sets it later.
     */
    public FirmwareUpgradePresenter(String devId) {
        this(devId, null);
    }

    public void setHardwareUpgradeListener(IFirmwareUpgradeListener listener) {
        this.upgradeListener = listener;
    }

    /**
     * Takes only the events of this presenter's device, and only while someone listens.
     */
    private void a(RomUpdateModel model) {
        if (upgradeListener != null && isThisDevice(model.getGwId(), model.getDevId())) {
            b(model);
        }
    }

    private void a(RomUpdateProgressEventModel progressEventModel) {
        if (upgradeListener != null && isThisDevice(progressEventModel.getGwId(), progressEventModel.getDevId())) {
            b(progressEventModel);
        }
    }

    private boolean isThisDevice(String gwId, String eventDevId) {
        return TextUtils.equals(devId, eventDevId) || (TextUtils.isEmpty(eventDevId) && TextUtils.equals(devId, gwId));
    }

    /**
     * A finished or failed upgrade ends in onSuccess or onFailure; a device that is still writing
     * reports its percent through the progress events.
     */
    private void b(RomUpdateModel model) {
        FirmwareUpgradeEnum type = model.getUpgradeType();
        RomUpdateEnum status = model.getUpdateStatus();
        if (type == null || status == null) {
            return;
        }
        switch (FirmwareUpgradeSwitchMap.$SwitchMap$com$tuya$smart$android$device$enums$RomUpdateEnum[status.ordinal()]) {
            case 1:
                upgradeListener.onSuccess(type);
                break;
            case 2:
                upgradeListener.onFailure(type, "UPGRADE_FAILURE", "the device could not install the firmware");
                break;
            default:
                break;
        }
    }

    private void b(RomUpdateProgressEventModel model) {
        FirmwareUpgradeEnum type = FirmwareUpgradeEnum.to(model.getType());
        if (type != null) {
            upgradeListener.onProgress(type, model.getProgress());
        }
    }

    /**
     * Stops reporting: the presenter leaves the event bus and forgets its listener.
     */
    public void unRegisterListener() {
        if (TuyaSdk.getEventBus().isRegistered(this)) {
            TuyaSdk.getEventBus().unregister(this);
        }
        upgradeListener = null;
    }

    /**
     * Starts the upgrade of the device's (TY_DEV) or the gateway's (TY_GW) firmware; the
     * presenter listens to the device's ROM update events from here on.
     */
    public void hardwareUpgradeTrigger(FirmwareUpgradeModel model, FirmwareUpgradeEnum type) {
        if (!TuyaSdk.getEventBus().isRegistered(this)) {
            TuyaSdk.getEventBus().register(this);
        }
        switch (FirmwareUpgradeSwitchMap.$SwitchMap$com$tuya$smart$sdk$enums$FirmwareUpgradeEnum[type.ordinal()]) {
            case 1:
                model.upgradeNow(new HardwareUpdateCallback(this));
                break;
            case 2:
                model.upgradeGWNow(new HardwareUpdateListener(this));
                break;
            default:
                break;
        }
    }

    @Override
    public void onEventMainThread(RomUpdateModel model) {
        a(model);
    }

    @Override
    public void onEventMainThread(RomUpdateProgressEventModel model) {
        a(model);
    }
}
