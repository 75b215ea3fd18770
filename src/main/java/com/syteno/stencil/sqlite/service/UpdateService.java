/*
 * Lazily opened singleton that keeps update and download records in the UPDATE_INFO table through
 * greenDAO. getInstance builds the instance once and opens the database whenever the static init
 * flag is false, and destroy closes it and clears that flag. Models go in and come out through
 * DoMapper, and each instance method is synchronized on the one instance.
 */
package com.syteno.stencil.sqlite.service;

import a.does.not.Exists0;

import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.text.TextUtils;

import com.ali.fixHelper;
import com.tuya.smart.android.base.SyteNoSdk;
import com.syteno.stencil.component.update.DownloadStatusEnum;
import com.syteno.stencil.sqlite.common.DaoMaster;
import com.syteno.stencil.sqlite.common.DaoSession;
import com.syteno.stencil.sqlite.common.DoMapper;
import com.syteno.stencil.sqlite.model.UpdateDO;
import com.syteno.stencil.sqlite.update.UpdateDaoMaster;
import com.syteno.stencil.sqlite.update.UpdateInfo;
import com.syteno.stencil.sqlite.update.UpdateInfoDao;

import java.io.File;
import java.util.List;

public class UpdateService {
    private static final String DB_NAME = "tuya_common.db";

    private SQLiteDatabase db;

    private DaoMaster daoMaster;

    private DaoSession daoSession;

    private UpdateInfoDao mUpdateDao;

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
     * Checks init on every call, not only at creation, which is what lets a destroyed service
     * reopen its database.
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

    private UpdateService() {
    }

    /**
     * The steps run in dependency order, and getWritableDatabase may run the helper's onCreate or
     * onUpgrade. init is set last, so if opening throws the flag stays false and the next
     * getInstance tries again.
     */
    private void initDB() {
        helper = new UpdateDaoMaster.OpenHelper(SyteNoSdk.getContext(), DB_NAME, null);
        db = helper.getWritableDatabase();
        daoMaster = new UpdateDaoMaster(db);
        daoSession = daoMaster.newSession();
        mUpdateDao = daoSession.getUpdateInfoDao();
        init = true;
    }

    public synchronized long create(UpdateDO model) {
        // The insert sets the new row id on the converted UpdateInfo, not on the model, so it is
        // copied back to the model here.
        long id = mUpdateDao.insert(DoMapper.toUpdate(model));
        model.setId(id);
        return id;
    }

    /**
     * Oldest record first, by creation time.
     */
    public synchronized List<UpdateInfo> fetachAll() {
        return mUpdateDao.queryBuilder().orderAsc(UpdateInfoDao.Properties.GmtCreate).list();
    }

    public synchronized void deleteAll() {
        mUpdateDao.deleteAll();
    }

    public synchronized void update(UpdateDO model) {
        mUpdateDao.update(DoMapper.toUpdate(model));
    }

    /**
     * Makes the model the one record: earlier records and their files go. The model gets the id
     * it is stored under.
     */
    public synchronized void initDownloadRecord(UpdateDO model) {
        clearPreDownloadRecord();
        model.setId(mUpdateDao.insert(DoMapper.toUpdate(model)));
    }

    /**
     * The record of that system download, or null.
     */
    public synchronized UpdateDO getByDownloadId(long downloadId) {
        List<UpdateInfo> infos = mUpdateDao.queryBuilder()
                .where(UpdateInfoDao.Properties.DownloadId.eq(String.valueOf(downloadId)))
                .limit(1)
                .list();
        return infos.isEmpty() ? null : DoMapper.toUpdateDO(infos.get(0));
    }

    /**
     * Removes the records of earlier downloads together with their downloaded files.
     */
    public synchronized void clearPreDownloadRecord() {
        // Files are removed first, while the rows still hold their paths; an empty path is
        // skipped, and isFile skips missing paths and directories.
        for (UpdateInfo info : mUpdateDao.loadAll()) {
            if (!TextUtils.isEmpty(info.getDowloadFile())) {
                File file = new File(info.getDowloadFile());
                if (file.isFile()) {
                    file.delete();
                }
            }
        }
        mUpdateDao.deleteAll();
    }

    /**
     * An id with no row leaves the table unchanged.
     */
    public synchronized void updateStatusById(Long id, DownloadStatusEnum status) {
        UpdateInfo info = mUpdateDao.load(id);
        if (info != null) {
            info.setStatus(status.type);
            mUpdateDao.update(info);
        }
    }

    /**
     * Callers must fetch the service through getInstance again before further use, since
     * mUpdateDao still belongs to the closed database.
     */
    public synchronized void destroy() {
        if (daoSession != null) {
            daoSession.clear();
        }
        if (helper != null) {
            helper.close();
        }
        init = false;
    }

    public synchronized UpdateDO getById(Long id) {
        // load returns null when no row has this id, and that null is passed straight to
        // DoMapper.toUpdateDO.
        return DoMapper.toUpdateDO(mUpdateDao.load(id));
    }

    /**
     * The newest record of that version, or null.
     */
    public synchronized UpdateDO getByVersion(String version) {
        // Example: rows of version "1.2" created at times 100 and 200 give the one created at 200.
        List<UpdateInfo> infos = mUpdateDao.queryBuilder()
                .where(UpdateInfoDao.Properties.Version.eq(version))
                .orderDesc(UpdateInfoDao.Properties.GmtCreate)
                .limit(1)
                .list();
        return infos.isEmpty() ? null : DoMapper.toUpdateDO(infos.get(0));
    }
}
