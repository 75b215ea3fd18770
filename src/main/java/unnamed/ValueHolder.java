/*
 * Holds one public value string, which stays null until the field is assigned directly.
 */
package unnamed;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;

public class ValueHolder {

    public String value;

    static {
        fixHelper.fixfunc(new int[]{22152, 22153});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    public ValueHolder() {
    }

    public String getValue() {
        return value;
    }
}
