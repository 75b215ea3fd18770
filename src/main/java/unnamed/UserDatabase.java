/*
 * Opens one SQLite database per user, named by the logged-in user's uid, holding a key-value cache
 * table. A single helper instance is shared. b() and c() count the callers that hold the database
 * open, so only the last release closes it and drops the instance. Any schema version change, up
 * or down, discards the cache table and creates it again.
 */
package unnamed;

import a.does.not.Exists0;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;

import com.ali.fixHelper;
import com.tuya.smart.android.user.SyteNoUserManager;
import com.syteno.stencil.app.StencilApp;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * 用户数据库的类
 */
public class UserDatabase extends SQLiteOpenHelper {
    /**
     * Number of b() calls not yet matched by c(); created on the first b().
     */
    private volatile AtomicInteger openCount;

    private static volatile UserDatabase instance;

    private static SQLiteDatabase database;

    /**
     * The user's cache: one value per key, with the time it was written.
     */
    public static final String TABLE_CACHE = "user_cache";

    static {
        fixHelper.fixfunc(new int[]{21994, 21995, 21996, 21997, 21998, 21999});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

/**
     * 单例 - 获取UserDatabase实例
     */
    public static UserDatabase getInstance() {
        UserDatabase result = instance;
        if (result == null) {
            synchronized (UserDatabase.class) {

                // The uid is read under the lock and becomes the database file name. The code
                // dereferences getUser() here, so a user must be logged in before the first call.
                String uid = SyteNoUserManager.getInstance().getUser().getUid();
                result = instance;
                if (result == null) {
                    result = new UserDatabase(StencilApp.context, uid);
                    instance = result;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {

                    }
                }
            }
        }

        return result;
    }

    private UserDatabase(Context context, String uid) {
        super(context, uid, null, 1);
    }

    public SQLiteDatabase b() {
        // Opens the database for one more user of it; c() closes it after the last.
        synchronized (UserDatabase.class) {
            if (openCount == null) {
                openCount = new AtomicInteger();
            }
            // The database is fetched again on the first open and whenever it is null or closed;
            // otherwise the held handle is shared.
            if (openCount.incrementAndGet() == 1 || database == null || !database.isOpen()) {
                database = getWritableDatabase();
            }
            return database;
        }
    }

    public void c() {
        // One user of the database is done; the last one closes it, and the next getInstance() opens
        // the database of whoever is logged in then.
        synchronized (UserDatabase.class) {
            // A c() before any b() finds no counter and closes at once; a count at or below zero
            // also closes.
            if (openCount == null || openCount.decrementAndGet() <= 0) {
                if (database != null && database.isOpen()) {
                    database.close();
                }
                database = null;
                close();
                // Only this helper is dropped, so a newer instance stored in between is kept.
                if (instance == this) {
                    instance = null;
                }
            }
        }
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_CACHE + " (key TEXT PRIMARY KEY, value TEXT, time INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        // The cache can be filled again from the cloud, so a new version starts it afresh.
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + TABLE_CACHE);
        onCreate(sqLiteDatabase);
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        onUpgrade(db, oldVersion, newVersion);
    }
}
