package com.syteno.stencil.sqlite.update;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;

import java.util.Date;

/**
 * Entity for one UPDATE_INFO row. Every field except id maps to a NOT NULL column, so the Strings
 * and gmtCreate must be set before a row is stored. The int fields default to 0.
 */
public class UpdateInfo {

    /**
     * A Long rather than a long, because '_id' is the only column not declared NOT NULL.
     */
    private Long id;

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
     * Held in the INTEGER column GMT_CREATE, not as text.
     */
    private Date gmtCreate;

    static {
        fixHelper.fixfunc(new int[]{12493, 12494, 12495, 12496, 12497, 12498, 12499, 12500, 12501, 12502, 12503, 12504,
                12505, 12506, 12507, 12508, 12509, 12510, 12511, 12512, 12513, 12514, 12515, 12516, 12517, 12518, 12519});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }


    public UpdateInfo() {
    }

    public UpdateInfo(Long id) {
        this.id = id;
    }


    /**
     * Parameters follow the column order of createTable and the ordinals 0 to 11 in
     * UpdateInfoDao.Properties. Reordering one means reordering all three.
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

    native public Long getId();

    native public void setId(Long id);

    native public String getDownloadId();

    native public void setDownloadId(String downloadId);

    native public String getVersion();

    native public void setVersion(String version);

    native public String getCurrentVersion();

    native public void setCurrentVersion(String currentVersion);

    native public String getUrl();

    native public void setUrl(String url);

    native public String getMd5();

    native public void setMd5(String md5);

    native public String getMessage();

    native public void setMessage(String message);

    native public int getStatus();

    native public void setStatus(int status);

    native public String getDowloadFile();

    native public void setDowloadFile(String dowloadFile);

    native public int getUpgradeLevel();

    native public void setUpgradeLevel(int upgradeLevel);

    native public int getSilent();

    native public void setSilent(int silent);

    native public Date getGmtCreate();

    native public void setGmtCreate(Date gmtCreate);
}
