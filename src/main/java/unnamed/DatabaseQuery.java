/*
 * Deletes cache rows from the user database in pages. a() takes rows from the user cache table
 * oldest first by time, skips offset rows and removes up to limit of the rest. It works on a
 * database handle that the caller opened and still owns.
 */
package unnamed;

import a.does.not.Exists0;

import android.database.sqlite.SQLiteDatabase;
import android.os.Build;

import com.ali.fixHelper;

public class DatabaseQuery{
	private SQLiteDatabase database;
	private int limit,offset;
	private String key;

	static {
		fixHelper.fixfunc(new int[]{21582, 21583});
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}

    /**
     * 构造函数
     */
	public DatabaseQuery(SQLiteDatabase database,int limit,int offset) {
		this.database = database;
		this.limit = limit;
		this.offset = offset;
	}

	public void a() {
		// Removes one page of the oldest cache entries (those of the key when one is set).
		database.execSQL("DELETE FROM " + UserDatabase.TABLE_CACHE + " WHERE rowid IN (SELECT rowid FROM "
				+ UserDatabase.TABLE_CACHE + " WHERE key LIKE ? ORDER BY time LIMIT ? OFFSET ?)",
				new Object[]{key == null ? "%" : key, limit, offset});
	}
}
