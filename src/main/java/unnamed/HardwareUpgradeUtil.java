/*
 * Classifies firmware upgrade information for a gateway and its device. HardwareUpgradeBean holds
 * two UpgradeInfoBean entries, read through getGw and getDev. The predicates for a single entry
 * decode its status and type codes through the Rom enums. getUpgradeStatus combines them in
 * priority order: an upgrade in progress, then no upgrade, then a forced or remind upgrade, and
 * finally a check-only upgrade.
 */
package unnamed;

import com.tuya.smart.android.device.bean.HardwareUpgradeBean;
import com.tuya.smart.android.device.bean.UpgradeInfoBean;
import com.tuya.smart.android.device.enums.RomUpgradeStatusEnum;
import com.tuya.smart.android.device.enums.RomUpgradeTypeEnum;
import com.syteno.stencil.bean.UpgradeInfoWrapperBean;
import com.syteno.stencil.enums.UpgradeStatusEnum;

import java.util.ArrayList;

public class HardwareUpgradeUtil {


    /**
     * 是否有硬件固件升级
     */
    public static boolean hasUpgrade(HardwareUpgradeBean upgradeInfoBean) {
        return hasGatewayNewVersion(upgradeInfoBean) || hasDeviceNewVersion(upgradeInfoBean);
    }

    /**
     * 是否强制或者提醒升级网关
     * 规则：1 有升级 2 不是检查升级
     */
    public static boolean isGatewayUpgradeOnly(HardwareUpgradeBean upgradeBean) {
        // A gateway upgrade counts here when a new version exists and its type is anything other
        // than CHECK.
        return hasGatewayNewVersion(upgradeBean) && !isCheckType(upgradeBean.getGw());
    }

    /**
     * 是否强制或者提醒升级设备
     * 规则：1 有升级 2 不是检查升级
     */
    public static boolean isDeviceUpgradeOnly(HardwareUpgradeBean upgradeBean) {
        return hasDeviceNewVersion(upgradeBean) && !isCheckType(upgradeBean.getDev());
    }


    /**
     * 检测硬件固件，是否有更新
     *
     * @param upgradeBean 升级信息
     */
    public static boolean hasGatewayNewVersion(HardwareUpgradeBean upgradeBean) {
        UpgradeInfoBean info = upgradeBean.getGw();
        // A null entry means there is no information and counts as no new version.
        return info != null
                && RomUpgradeStatusEnum.to(info.getUpgradeStatus()) == RomUpgradeStatusEnum.NEW_VERSION;
    }

    /**
     * 检测硬件固件，是否有更新
     *
     * @param upgradeBean 升级信息
     */
    public static boolean hasDeviceNewVersion(HardwareUpgradeBean upgradeBean) {
        UpgradeInfoBean info = upgradeBean.getDev();
        return info != null
                && RomUpgradeStatusEnum.to(info.getUpgradeStatus()) == RomUpgradeStatusEnum.NEW_VERSION;
    }


    public static boolean isUpgrading(UpgradeInfoBean upgradeBean) {
        // Null-safe like the other single-entry predicates: a null entry gives false.
        return upgradeBean != null && RomUpgradeStatusEnum.to(upgradeBean.getUpgradeStatus()) ==
                RomUpgradeStatusEnum.UPGRADING;
    }

    public static boolean isForced(UpgradeInfoBean upgradeInfoBean) {
        return upgradeInfoBean != null && RomUpgradeTypeEnum.to(upgradeInfoBean.getUpgradeType())
                == RomUpgradeTypeEnum.FORCED;
    }

    public static boolean isCheckType(UpgradeInfoBean upgradeInfoBean) {
        return upgradeInfoBean != null && RomUpgradeTypeEnum.to(upgradeInfoBean.getUpgradeType())
                == RomUpgradeTypeEnum.CHECK;
    }


    /**
     * 是否有强制升级
     */
    public static boolean hasForcedUpgrade(ArrayList<UpgradeInfoWrapperBean> waitForUpgrade) {
        // Returns at the first forced entry; an empty list gives false, and an entry whose
        // upgradeInfo is null counts as not forced.
        for (UpgradeInfoWrapperBean upgradeInfoBean : waitForUpgrade) {
            if (isForced(upgradeInfoBean.upgradeInfo)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Prefers the device entry: returns it if it is upgrading, otherwise the gateway entry if that
     * one is upgrading, otherwise null.
     */
    public static UpgradeInfoBean getUpgradingDevice(HardwareUpgradeBean upgradeInfoBean) {
        UpgradeInfoBean result = upgradeInfoBean.getDev();
        if (!HardwareUpgradeUtil.isUpgrading(result)) {
            result = upgradeInfoBean.getGw();
            if (!HardwareUpgradeUtil.isUpgrading(result)) {
                return null;
            }
        }
        return result;
    }

    public static boolean hasForceOrRemindUpgrade(
            HardwareUpgradeBean hardwareUpgradeBean) {
        return isGatewayUpgradeOnly(hardwareUpgradeBean)
                || isDeviceUpgradeOnly(hardwareUpgradeBean);
    }

    /**
     * Order matters: a running upgrade wins even when another new version is pending. For example,
     * a gateway at NEW_VERSION with type CHECK and no device info gives HAS_CHECK_UPGRADE.
     * hasUpgrade is true, but neither side counts as a forced or remind upgrade.
     */
    public static UpgradeStatusEnum getUpgradeStatus(HardwareUpgradeBean upgrade) {

        if (getUpgradingDevice(upgrade) != null) {
            return UpgradeStatusEnum.UPGRADING;
        } else if (!HardwareUpgradeUtil.hasUpgrade(upgrade)) {
            return UpgradeStatusEnum.NO_UPGRADE;
        } else if (hasForceOrRemindUpgrade(upgrade)) {
            return UpgradeStatusEnum.HAS_FORCE_OR_REMIND_UPGRADE;
        } else {
            return UpgradeStatusEnum.HAS_CHECK_UPGRADE;
        }
    }
}
