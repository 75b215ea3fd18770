/*
 * Central greenDAO entry point for a schema with one table, UpdateInfo. Static helpers create or
 * drop that table, OpenHelper creates it when the database is first made, and DevOpenHelper
 * rebuilds it on a version change. The DaoMaster itself wraps an open database, registers the DAO
 * class, and hands out DaoSession instances built from the registered configs.
 */
package com.syteno.stencil.sqlite.common;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.syteno.stencil.sqlite.update.UpdateInfoDao;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 1): knows all DAOs.
*/
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to SQLiteOpenHelper and AbstractDaoMaster; raising it makes an existing database
     * trigger onUpgrade on its next open.
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
        UpdateInfoDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(SQLiteDatabase db, boolean ifExists) {
        UpdateInfoDao.dropTable(db, ifExists);
    }
    
    /**
     * Left abstract because it implements only onCreate; subclasses must supply the upgrade step.
     */
    public static abstract class OpenHelper extends SQLiteOpenHelper {
        public OpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // false skips the if-not-exists guard, since onCreate runs only when the database is
            // newly created.
            createAllTables(db, false);
        }
    }
    
    /** WARNING: Drops all table on Upgrade! Use only during development. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // Every row is lost: tables are dropped with an if-exists guard so a missing table
            // does not fail, then recreated through onCreate.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    public DaoMaster(SQLiteDatabase db) {
        super(db, SCHEMA_VERSION);
        // Registering fills daoConfigMap, which DaoSession reads by UpdateInfoDao.class; without
        // it the session constructor would get null.
        registerDaoClass(UpdateInfoDao.class);
    }
    @Override
    public DaoSession newSession() {
        // Default sessions use a session-wide identity scope, so loading the same row twice in one
        // session yields the same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

}
