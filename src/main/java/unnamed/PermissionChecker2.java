/*
 * Finds which of the given run-time permissions are not yet granted, and asks for them when the
 * context is an Activity. The user's answer comes back to that Activity's
 * onRequestPermissionsResult with REQUEST_CODE, so the plugins must check again there before they
 * go on.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Run-time permission helper the camera and share plugins keep (CameraPlugin, ShareButtonPlugin):
 * tells which of the permissions a call needs are still missing and asks the user for them.
 */
public class PermissionChecker2 {

    /** Request code of the permission dialogs the plugins open. */
    public static final int REQUEST_CODE = 0x3e9;

    private final Context context;

    public PermissionChecker2(Context context) {
        this.context = context;
    }

    /**
     * The permissions of the list not granted yet; empty when the call may go on.
     */
    public String[] missing(String... permissions) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            // Each permission is checked on its own, so the result keeps the order of the
            // arguments and lists duplicates twice.
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        return missing.toArray(new String[0]);
    }

    /**
     * Whether all are granted; if not, asks the user for the missing ones (when the context is an
     * activity) and answers false.
     */
    public boolean check(String... permissions) {
        String[] missing = missing(permissions);
        // With no permissions passed at all, nothing is missing and the answer is true.
        if (missing.length == 0) {
            return true;
        }
        // From a non-Activity context nothing is asked, and false is returned with no dialog, so
        // the caller gets no result later.
        if (context instanceof Activity) {
            ActivityCompat.requestPermissions((Activity) context, missing, REQUEST_CODE);
        }
        return false;
    }
}
