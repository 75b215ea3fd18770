/*
 * greenDAO data access object that maps UpdateInfo entities to the UPDATE_INFO table with a Long
 * key. createTable and dropTable run the schema statements, bindValues writes an entity into a
 * compiled statement, and readKey and the readEntity pair rebuild one from a cursor. Column
 * positions are shared by these methods and by Properties, so a new column means changing all of
 * them together.
 */
package com.syteno.stencil.sqlite.update;

import a.does.not.Exists0;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.os.Build;

import com.ali.fixHelper;
import com.syteno.stencil.sqlite.common.DaoSession;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Date;

public class UpdateInfoDao extends AbstractDao<UpdateInfo, Long> {
    public static final String TABLENAME = "UPDATE_INFO";

    static {
        fixHelper.fixfunc(new int[]{14260, 14261, 14262, 14263, 14264, 14265, 14266, 14267, 14268, 14269, 14270, 14271,
                14272, 14273, 14274});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    public UpdateInfoDao(DaoConfig config) {
        super(config);
    }

    public UpdateInfoDao(DaoConfig config, DaoSession session) {
        super(config, session);
    }

    /**
     * Every column but _id is NOT NULL, and _id is INTEGER PRIMARY KEY, so SQLite fills it with
     * the row id when an insert leaves it NULL; with ifNotExists true the statement does nothing
     * on an existing table.
     */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "")
                + "'UPDATE_INFO' ('_id' INTEGER PRIMARY KEY ,'DOWNLOAD_ID' TEXT NOT NULL ,'VERSION' TEXT NOT NULL ,'CURRENT_VERSION' TEXT NOT NULL ,'URL' TEXT NOT NULL ,'MD5' TEXT NOT NULL ,'MESSAGE' TEXT NOT NULL ,'STATUS' INTEGER NOT NULL ,'DOWLOAD_FILE' TEXT NOT NULL ,'UPGRADE_LEVEL' INTEGER NOT NULL ,'SILENT' INTEGER NOT NULL ,'GMT_CREATE' INTEGER NOT NULL );");
    }

    /**
     * With ifExists false, execSQL throws when the table is missing.
     */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'UPDATE_INFO'";
        db.execSQL(sql);
    }

    protected void bindValues(SQLiteStatement stmt, UpdateInfo entity) {
        // Clears earlier values because statements are reused and id is bound only when present;
        // without this an id left from a prior entity would be written again.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Bind indexes start at 1 here, while the cursor offsets in readEntity start at 0.
        stmt.bindString(2, entity.getDownloadId());
        stmt.bindString(3, entity.getVersion());
        stmt.bindString(4, entity.getCurrentVersion());
        stmt.bindString(5, entity.getUrl());
        stmt.bindString(6, entity.getMd5());
        stmt.bindString(7, entity.getMessage());
        stmt.bindLong(8, entity.getStatus());
        stmt.bindString(9, entity.getDowloadFile());
        stmt.bindLong(10, entity.getUpgradeLevel());
        stmt.bindLong(11, entity.getSilent());
        // A Date of 1500 ms is written as 1500 and turned back by new Date in readEntity; a null
        // gmtCreate throws here.
        stmt.bindLong(12, entity.getGmtCreate().getTime());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor index of this entity's first column; a NULL _id reads as null
        // rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public UpdateInfo readEntity(Cursor cursor, int offset) {
        UpdateInfo entity = new UpdateInfo( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.getString(offset + 1), // downloadId
                cursor.getString(offset + 2), // version
                cursor.getString(offset + 3), // currentVersion
                cursor.getString(offset + 4), // url
                cursor.getString(offset + 5), // md5
                cursor.getString(offset + 6), // message
                cursor.getInt(offset + 7), // status
                cursor.getString(offset + 8), // dowloadFile
                cursor.getInt(offset + 9), // upgradeLevel
                cursor.getInt(offset + 10), // silent
                new Date(cursor.getLong(offset + 11)) // gmtCreate
        );
        return entity;
    }

    /**
     * Fills an existing entity instead of allocating one, using the same offsets as the
     * constructor form.
     */
    @Override
    public void readEntity(Cursor cursor, UpdateInfo entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDownloadId(cursor.getString(offset + 1));
        entity.setVersion(cursor.getString(offset + 2));
        entity.setCurrentVersion(cursor.getString(offset + 3));
        entity.setUrl(cursor.getString(offset + 4));
        entity.setMd5(cursor.getString(offset + 5));
        entity.setMessage(cursor.getString(offset + 6));
        entity.setStatus(cursor.getInt(offset + 7));
        entity.setDowloadFile(cursor.getString(offset + 8));
        entity.setUpgradeLevel(cursor.getInt(offset + 9));
        entity.setSilent(cursor.getInt(offset + 10));
        entity.setGmtCreate(new Date(cursor.getLong(offset + 11)));
    }

    /**
     * Called after an insert with the new row id so the entity carries its key;
     * UpdateService.create then copies it onto the UpdateDO.
     */
    @Override
    protected Long updateKeyAfterInsert(UpdateInfo entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    /**
     * Returns null both for a null entity and for one not yet inserted.
     */
    @Override
    public Long getKey(UpdateInfo entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * true lets AbstractDao.update rewrite rows, which UpdateService.update and updateStatusById
     * rely on.
     */
    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

    public static class Properties {
        public static Property Id = null;
        public static Property DownloadId = null;
        public static Property Version = null;
        public static Property CurrentVersion = null;
        public static Property Url = null;
        public static Property Md5 = null;
        public static Property Message = null;
        public static Property Status = null;
        public static Property DowloadFile = null;
        public static Property UpgradeLevel = null;
        public static Property Silent = null;
        public static Property GmtCreate = null;

        static {
            fixHelper.fixfunc(new int[]{5406, 1});
            // Each ordinal equals the cursor offset readEntity uses and is one less than the bind
            // index; true marks Id as the primary key, mapped to column _id.
            Id = new Property(0, Long.class, "id", true, "_id");
            DownloadId = new Property(1, String.class, "downloadId", false, "DOWNLOAD_ID");
            Version = new Property(2, String.class, "version", false, "VERSION");
            CurrentVersion = new Property(3, String.class, "currentVersion", false, "CURRENT_VERSION");
            Url = new Property(4, String.class, "url", false, "URL");
            Md5 = new Property(5, String.class, "md5", false, "MD5");
            Message = new Property(6, String.class, "message", false, "MESSAGE");
            Status = new Property(7, int.class, "status", false, "STATUS");
            DowloadFile = new Property(8, String.class, "dowloadFile", false, "DOWLOAD_FILE");
            UpgradeLevel = new Property(9, int.class, "upgradeLevel", false, "UPGRADE_LEVEL");
            Silent = new Property(10, int.class, "silent", false, "SILENT");
            // GmtCreate is typed Date while its column holds INTEGER milliseconds, so the orderAsc
            // and orderDesc queries in UpdateService sort by that number.
            GmtCreate = new Property(11, Date.class, "gmtCreate", false, "GMT_CREATE");
            if (Build.VERSION.SDK_INT <= 0) {
                Exists0.class.toString();
            }
        }
    }
}
