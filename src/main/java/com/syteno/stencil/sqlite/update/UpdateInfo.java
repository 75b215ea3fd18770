/*
 * Row entity for the UPDATE_INFO table, which UpdateInfoDao binds into statements and builds from
 * cursors. Its fields follow the table's column order, and the full constructor takes them in that
 * same order, which readEntity relies on when it passes cursor values by position.
 */
package com.syteno.stencil.sqlite.update;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;

import java.util.Date;

public class UpdateInfo {

    /**
     * Boxed so it can be null before the first insert; UpdateInfoDao then leaves the key unbound,
     * SQLite assigns the row id, and updateKeyAfterInsert writes it back here.
     */
    private Long id;

    /**
     * Like the other String fields, this maps to a NOT NULL column and is bound with bindString,
     * which rejects null, so it must be set before an insert or update.
     */
    private String downloadId;

    private String version;

    private String currentVersion;

    private String url;

    private String md5;

    private String message;

    private int status;

    private String dowloadFile;

    private int upgradeLevel;


    private int silent;

    /**
     * Stored as epoch milliseconds; it must be non-null before a write, since bindValues calls
     * getTime on it.
     */
    private Date gmtCreate;

    static {
        fixHelper.fixfunc(new int[]{12493, 12494, 12495, 12496, 12497, 12498, 12499, 12500, 12501, 12502, 12503, 12504,
                12505, 12506, 12507, 12508, 12509, 12510, 12511, 12512, 12513, 12514, 12515, 12516, 12517, 12518, 12519});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }


    /**
     * Leaves id and every String and Date null, so setters must fill them before the entity is
     * written.
     */
    public UpdateInfo() {
    }

    public UpdateInfo(Long id) {
        this.id = id;
    }


    /**
     * Argument order must match column order: readEntity passes cursor columns 0 to 11 by
     * position, so swapping two String parameters would silently swap their values.
     */
    public UpdateInfo(Long id, String downloadId, String version,
                      String currentVersion, String url,
                      String md5, String message,
                      int status, String dowloadFile,
                      int upgradeLevel,
                      int silent, Date gmtCreate) {
        this.id = id;
        this.downloadId = downloadId;
        this.version = version;
        this.currentVersion = currentVersion;
        this.url = url;
        this.md5 = md5;
        this.message = message;
        this.status = status;
        this.dowloadFile = dowloadFile;
        this.upgradeLevel = upgradeLevel;
        this.silent = silent;
        this.gmtCreate = gmtCreate;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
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

    public String getCurrentVersion() {
        return currentVersion;
    }

    public void setCurrentVersion(String currentVersion) {
        this.currentVersion = currentVersion;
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

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getDowloadFile() {
        return dowloadFile;
    }

    public void setDowloadFile(String dowloadFile) {
        this.dowloadFile = dowloadFile;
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

    public Date getGmtCreate() {
        return gmtCreate;
    }

    public void setGmtCreate(Date gmtCreate) {
        this.gmtCreate = gmtCreate;
    }
}
