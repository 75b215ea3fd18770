package com.syteno.stencil.sqlite.service;

import a.does.not.Exists0;

import android.database.sqlite.SQLiteDatabase;
import android.os.Build;

import com.ali.fixHelper;
import com.syteno.stencil.component.update.DownloadStatusEnum;
import com.syteno.stencil.sqlite.common.DaoMaster;
import com.syteno.stencil.sqlite.common.DaoSession;
import com.syteno.stencil.sqlite.model.UpdateDO;
import com.syteno.stencil.sqlite.update.UpdateDaoMaster;
import com.syteno.stencil.sqlite.update.UpdateInfo;
import com.syteno.stencil.sqlite.update.UpdateInfoDao;

import java.util.List;

/**
 * Shared entry point to the update records. Methods take UpdateDO, but fetachAll returns the
 * stored UpdateInfo rows.
 */
public class UpdateService {
    private static final String DB_NAME = "tuya_common.db";

    private SQLiteDatabase db;

    private DaoMaster daoMaster;

    private DaoSession daoSession;

    private UpdateInfoDao mUpdateDao;

    /**
     * Static, so one flag covers every call. While it is false, each getInstance call runs initDB
     * again.
     */
    private static boolean init = false;

    private UpdateDaoMaster.OpenHelper helper;

    private static UpdateService mUpdateService;

    static {
        fixHelper.fixfunc(new int[]{4732, 4733, 4734, 4735, 4736, 4737, 4738, 4739, 4740, 4741, 4742, 4743});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    /**
     * Synchronized so that concurrent first calls build only one instance and never run initDB at
     * the same time.
     */
    public static synchronized UpdateService getInstance() {
        if (mUpdateService == null) {
            mUpdateService = new UpdateService();
        }
        if (!init) {
            mUpdateService.initDB();
        }
        return mUpdateService;
    }

    /**
     * Private, so instances come only from getInstance.
     */
    private UpdateService() {
    }

    native private void initDB();

    native public long create(UpdateDO model);

    native public List<UpdateInfo> fetachAll();

    native public void deleteAll();

    native public void update(UpdateDO model);

    native public void initDownloadRecord(UpdateDO model);

    native public void clearPreDownloadRecord();

    native public void updateStatusById(Long id, DownloadStatusEnum status);

    native public void destroy();

    native public UpdateDO getById(Long id);

    native public UpdateDO getByVersion(String version);
}
