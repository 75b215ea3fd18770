/*
 * Mutable record of one offered update and its download, passed into and returned by
 * UpdateService, which turns it into an UpdateInfo row through DoMapper for storage. Every field
 * is public and also has a getter and setter, so either path changes the same value.
 */
package com.syteno.stencil.sqlite.model;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;

import java.util.Date;

public class UpdateDO {

    /**
     * Row id in UPDATE_INFO; UpdateService.create and initDownloadRecord copy the id returned by
     * the insert back here, so it only names a stored row after one of them has run.
     */
    public long id;

    /**
     * Held as text, while UpdateService.getByDownloadId looks records up by String.valueOf of a
     * long, so download number 42 only matches when stored exactly as "42".
     */
    public String downloadId;

    public String version;

    public String url;

    public String md5;

    public String message;

    /**
     * Path of the downloaded file; UpdateService.clearPreDownloadRecord deletes the file at this
     * path when it is a regular file.
     */
    public String dowloadFile;

    /**
     * UpdateInfo and the UPDATE_INFO table have no column for this value.
     */
    public Date gmtModified;

    public Date gmtCreate;

    /**
     * UpdateService.updateStatusById writes DownloadStatusEnum.type values into the stored column
     * for this field.
     */
    public int status;

    public int upgradeLevel;

    public int silent;

    public String currentVersion;

    static {
        fixHelper.fixfunc(new int[]{11972, 11973, 11974, 11975, 11976, 11977, 11978, 11979, 11980, 11981, 11982, 11983,
                11984, 11985, 11986, 11987, 11988, 11989, 11990, 11991, 11992, 11993, 11994, 11995, 11996, 11997, 11998});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getDownloadId() {
        return downloadId;
    }

    public void setDownloadId(String downloadId) {
        this.downloadId = downloadId;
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

    public Date getGmtCreate() {
        return gmtCreate;
    }

    public void setGmtCreate(Date gmtCreate) {
        this.gmtCreate = gmtCreate;
    }

    public String getDowloadFile() {
        return dowloadFile;
    }

    public void setDowloadFile(String dowloadFile) {
        this.dowloadFile = dowloadFile;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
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

    public Date getGmtModified() {
        return gmtModified;
    }

    public void setGmtModified(Date gmtModified) {
        this.gmtModified = gmtModified;
    }
}
