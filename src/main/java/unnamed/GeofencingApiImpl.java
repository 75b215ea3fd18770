/*
 * Declares GeofencingApi but adds no members beyond an empty constructor; loading the class runs
 * fixHelper.fixfunc and a version check in its static block.
 */
package unnamed;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.google.android.gms.location.GeofencingApi;

public class GeofencingApiImpl implements GeofencingApi {
    static {
        // Binds the native implementations of this class's methods.
        fixHelper.fixfunc(new int[]{5457, 1});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    public GeofencingApiImpl() {
    }
}
