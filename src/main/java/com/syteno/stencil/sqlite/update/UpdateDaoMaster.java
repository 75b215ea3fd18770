/*
 * Opens the update database through an SQLiteOpenHelper at schema version 1 and hands the open
 * database to the DaoMaster base.
 */
package com.syteno.stencil.sqlite.update;

import a.does.not.Exists0;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;

import com.ali.fixHelper;
import com.syteno.stencil.sqlite.common.DaoMaster;

public class UpdateDaoMaster extends DaoMaster {
    static {
        fixHelper.fixfunc(new int[]{21008, 1});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    public UpdateDaoMaster(SQLiteDatabase db) {
        super(db);
    }

    public static class OpenHelper extends SQLiteOpenHelper {
        static {
            fixHelper.fixfunc(new int[]{17784, 17785, 17786});
            if (Build.VERSION.SDK_INT <= 0) {
                Exists0.class.toString();
            }
        }

        public OpenHelper(Context context, String dbName, SQLiteDatabase.CursorFactory factory) {
            // 1 is the schema version; raising it makes SQLiteOpenHelper call onUpgrade on the
            // next open, which wipes the stored records.
            super(context, dbName, factory, 1);
        }

        /**
         * Runs when the database has no schema yet, and again from onUpgrade once the old tables
         * are dropped.
         */
        @Override
        public void onCreate(SQLiteDatabase db) {
            createAllTables(db, false);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // The update records are only a cache of the cloud's offer and of the downloads, so
            // a new schema starts them over.
            dropAllTables(db, true);
            onCreate(db);
        }
    }
}
