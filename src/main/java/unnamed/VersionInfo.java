package unnamed;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;

/**
 * major and minor both start at 0 and are set independently. Nothing here limits their range.
 */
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

    public native int getMajor();

    public native void setMajor(int major);

    public native int getMinor();

    public native void setMinor(int minor);

    @Override
    public native String toString();
}
