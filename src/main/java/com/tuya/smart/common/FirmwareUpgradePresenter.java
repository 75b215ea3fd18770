package com.tuya.smart.common;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.tuya.smart.android.device.event.RomUpdateEvent;
import com.tuya.smart.android.device.event.RomUpdateModel;
import com.tuya.smart.android.device.event.RomUpdateProgressEvent;
import com.tuya.smart.android.device.event.RomUpdateProgressEventModel;
import com.tuya.smart.android.device.model.FirmwareUpgradeModel;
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
    static IFirmwareUpgradeListener access$3200(FirmwareUpgradePresenter presenter) {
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

    private native void a(RomUpdateModel model);

    private native void a(RomUpdateProgressEventModel progressEventModel);

    private native void b(RomUpdateModel model);

    private native void b(RomUpdateProgressEventModel model);

    public native void unRegisterListener();

    public native void hardwareUpgradeTrigger(FirmwareUpgradeModel model, FirmwareUpgradeEnum type);

    @Override
    public native void onEventMainThread(RomUpdateModel model);

    @Override
    public native void onEventMainThread(RomUpdateProgressEventModel model);
}
