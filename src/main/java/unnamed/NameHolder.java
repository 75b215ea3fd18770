/*
 * Holds one public name string, which stays null until the field is assigned directly.
 */
package unnamed;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;

public class NameHolder {

    public String name;

    static {
        fixHelper.fixfunc(new int[]{21556, 21557});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    public NameHolder() {
    }

    public String getName() {
        return name;
    }
}
