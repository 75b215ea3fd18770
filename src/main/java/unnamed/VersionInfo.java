/*
 * A major and minor version pair; both are 0 until set.
 */
package unnamed;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;

public class VersionInfo {
    int major;
    int minor;

    static {
        fixHelper.fixfunc(new int[]{21203, 21204, 21205, 21206, 21207, 21208});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    public VersionInfo() {
    }

    public int getMajor() {
        return major;
    }

    public void setMajor(int major) {
        this.major = major;
    }

    public int getMinor() {
        return minor;
    }

    public void setMinor(int minor) {
        this.minor = minor;
    }

    @Override
    public String toString() {
        // Printed as major.minor without padding, so major 1 and minor 10 give "1.10".
        return major + "." + minor;
    }
}
