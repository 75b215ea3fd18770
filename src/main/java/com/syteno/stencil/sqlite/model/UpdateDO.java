package com.syteno.stencil.sqlite.model;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;

import java.util.Date;

/**
 * Field-for-field counterpart of UpdateInfo with two differences. The id is a primitive long, so
 * an unset id reads as 0. The gmtModified field has no column in the UPDATE_INFO table.
 */
public class UpdateDO {

    public long id;

    public String downloadId;

    public String version;

    public String url;

    public String md5;

    public String message;

    /**
     * Spelled the same as UpdateInfo.dowloadFile and the DOWLOAD_FILE column.
     */
    public String dowloadFile;

    public Date gmtModified;

    public Date gmtCreate;

    public int status;

    public int upgradeLevel;

    public int silent;

    /**
     * Counterpart of the CURRENT_VERSION column and kept apart from version within the same
     * record.
     */
    public String currentVersion;

    static {
        fixHelper.fixfunc(new int[]{11972, 11973, 11974, 11975, 11976, 11977, 11978, 11979, 11980, 11981, 11982, 11983,
                11984, 11985, 11986, 11987, 11988, 11989, 11990, 11991, 11992, 11993, 11994, 11995, 11996, 11997, 11998});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    native public long getId();

    native public void setId(long id);

    native public String getDownloadId();

    native public void setDownloadId(String downloadId);

    native public String getVersion();

    native public void setVersion(String version);

    native public String getUrl();

    native public void setUrl(String url);

    native public String getMd5();

    native public void setMd5(String md5);

    native public String getMessage();

    native public void setMessage(String message);

    native public Date getGmtCreate();

    native public void setGmtCreate(Date gmtCreate);

    native public String getDowloadFile();

    native public void setDowloadFile(String dowloadFile);

    native public int getStatus();

    native public void setStatus(int status);

    native public int getUpgradeLevel();

    native public void setUpgradeLevel(int upgradeLevel);

    native public int getSilent();

    native public void setSilent(int silent);

    native public String getCurrentVersion();

    native public void setCurrentVersion(String currentVersion);

    native public Date getGmtModified();

    native public void setGmtModified(Date gmtModified);
}
