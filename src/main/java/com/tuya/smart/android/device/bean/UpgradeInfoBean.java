/*
 * Plain bean for one firmware's upgrade state, with accessors only. The three int codes are stored
 * as raw numbers and are never turned into enum constants here, so an unknown number passes
 * through unchanged.
 */
package com.tuya.smart.android.device.bean;

/**
 * Upgrade info of one firmware (the gateway's or the device's) as the cloud reports it.
 * upgradeStatus holds a {@code RomUpgradeStatusEnum} number, upgradeType a
 * {@code RomUpgradeTypeEnum} number and type a {@code FirmwareUpgradeEnum} number.
 */
public class UpgradeInfoBean {

    /**
     * Every int field reads 0 when never set. Since 0 may also be a real code, a missing value and
     * a zero cannot be told apart.
     */
    private int upgradeStatus;
    private int upgradeType;
    private int type;
    /**
     * Version offered by the cloud.
     */
    private String version;
    /**
     * Version the device runs now.
     */
    private String currentVersion;
    /**
     * Release notes shown to the user.
     */
    private String desc;
    /**
     * Seconds the app waits for the device to finish the upgrade.
     */
    private int timeout;

    public UpgradeInfoBean() {
    }

    public int getUpgradeStatus() {
        return upgradeStatus;
    }

    public void setUpgradeStatus(int upgradeStatus) {
        this.upgradeStatus = upgradeStatus;
    }

    public int getUpgradeType() {
        return upgradeType;
    }

    public void setUpgradeType(int upgradeType) {
        this.upgradeType = upgradeType;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getCurrentVersion() {
        return currentVersion;
    }

    public void setCurrentVersion(String currentVersion) {
        this.currentVersion = currentVersion;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getTimeout() {
        return timeout;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }
}
