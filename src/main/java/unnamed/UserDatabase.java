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
    private volatile AtomicInteger openCount;

    private static UserDatabase instance;

    private static SQLiteDatabase database;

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
        if (instance == null) {
            synchronized (UserDatabase.class) {

                String uid = SyteNoUserManager.getInstance().getUser().getUid();
                if (instance == null) {
                    instance = new UserDatabase(StencilApp.context, uid);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {

                    }
                }
            }
        }

        return instance;
    }

    private UserDatabase(Context context, String uid) {
        super(context, uid, null, 1);
    }

    public native SQLiteDatabase b();

    public native void c();

    @Override
    public native void onCreate(SQLiteDatabase sqLiteDatabase);

    @Override
    public native void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion);

    @Override
    public native void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion);
}
