/*
 * Lookup tables that turn enum ordinals into the case numbers used by the switches in
 * FirmwareUpgradePresenter. TY_DEV maps to 1 and TY_GW to 2; UPDATED maps to 1 and ERROR to 2.
 * Every other constant keeps the default 0, which those switches treat as their default case.
 */
package com.tuya.smart.common;

import com.tuya.smart.android.device.enums.RomUpdateEnum;
import com.tuya.smart.sdk.enums.FirmwareUpgradeEnum;

class FirmwareUpgradeSwitchMap {
    static final int[] $SwitchMap$com$tuya$smart$sdk$enums$FirmwareUpgradeEnum = new int[FirmwareUpgradeEnum.values().length];
    static final int[] $SwitchMap$com$tuya$smart$android$device$enums$RomUpdateEnum;

    static {
        // Each entry is set in its own try. A constant missing from the enum at run time raises
        // NoSuchFieldError, and that leaves only its own slot at 0.
        try {
            $SwitchMap$com$tuya$smart$sdk$enums$FirmwareUpgradeEnum[FirmwareUpgradeEnum.TY_DEV.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$tuya$smart$sdk$enums$FirmwareUpgradeEnum[FirmwareUpgradeEnum.TY_GW.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$tuya$smart$android$device$enums$RomUpdateEnum = new int[RomUpdateEnum.values().length];
        try {
            $SwitchMap$com$tuya$smart$android$device$enums$RomUpdateEnum[RomUpdateEnum.UPDATED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$tuya$smart$android$device$enums$RomUpdateEnum[RomUpdateEnum.ERROR.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
    }
}
