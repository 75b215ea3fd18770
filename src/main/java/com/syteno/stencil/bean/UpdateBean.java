/*
 * Mutable description of an offered app package: where to fetch it, how to verify it, what to show
 * the user and how strongly to push the update. upgradeLevel and silent are plain ints, and only
 * the values noted on each field carry a meaning. Both start at 0, which is neither forced nor
 * silent, and every String field starts null.
 */
package com.syteno.stencil.bean;

import java.io.Serializable;

/**
 * The app update the cloud offers (reply of the update check). Serializable, so it travels in the
 * intent that starts UpdateDownloadService.
 */
public class UpdateBean implements Serializable {

    /**
     * Fixed at 1, so a bean written into an Intent reads back in the service even after compatible
     * field changes.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Version name of the offered package, e.g. "2.1.0".
     */
    private String version;
    /**
     * Where the package is downloaded from.
     */
    private String url;
    /**
     * Checksum of the package, compared by UpdateUtil.isApkValid.
     */
    private String md5;
    /**
     * Release notes shown in the update dialogs.
     */
    private String message;
    /**
     * 2 means the update is forced (the dialogs show no "later" button).
     */
    private int upgradeLevel;
    /**
     * 1 when the package may be downloaded without asking.
     */
    private int silent;
    /**
     * Version the check was made for.
     */
    private String currentVersion;

    public UpdateBean() {
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getUpgradeLevel() {
        return upgradeLevel;
    }

    public void setUpgradeLevel(int upgradeLevel) {
        this.upgradeLevel = upgradeLevel;
    }

    public int getSilent() {
        return silent;
    }

    public void setSilent(int silent) {
        this.silent = silent;
    }

    public String getCurrentVersion() {
        return currentVersion;
    }

    public void setCurrentVersion(String currentVersion) {
        this.currentVersion = currentVersion;
    }
}
