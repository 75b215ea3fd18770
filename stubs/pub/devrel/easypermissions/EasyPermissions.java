// Stand-in for EasyPermissions (pub.devrel:easypermissions, the support-library-era version the app
// was built with): pub.devrel.easypermissions.EasyPermissions, only the member the app calls.
package pub.devrel.easypermissions;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.content.ContextCompat;

public class EasyPermissions {

    private EasyPermissions() {
    }

    /**
     * True when every one of perms is granted; below Android 6 permissions are granted at install.
     */
    public static boolean hasPermissions(Context context, String... perms) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        for (String perm : perms) {
            if (ContextCompat.checkSelfPermission(context, perm) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
