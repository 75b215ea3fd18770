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
		
	}

	public native void a();
}
