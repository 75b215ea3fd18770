/*
 * Wraps runtime-permission checks and requests for one Activity. checkPermissions and
 * requestPermission ask the system for missing permissions and return false while a request is
 * pending, and the Activity's permission-result callback is expected to be passed on to
 * handlePermissionResult. That handler acts only on the fixed code that requestCorePermissions
 * uses. When any checked permission was denied, it builds one localized tip and shows a dialog
 * whose button opens the app's system settings page and then finishes the Activity. Two static
 * methods offer the same check and request without an instance, showing a toast instead of a
 * request when a rationale is due.
 */
package unnamed;

import com.syteno.stencil.R;
import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.PermissionChecker;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.tuya.smart.utils.DialogUtil;
import com.syteno.stencil.app.StencilApp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ActivityPermissionHelper {

    /**
     * Request code for the batch of core permissions. handlePermissionResult compares the incoming
     * code against this same field, so changing it here changes both sides together.
     */
    private final int permissionRequestCode = 124;

    /**
     * Activity used as the context for every check, request, string lookup and dialog; the helper
     * holds it for its whole life.
     */
    private Activity activity;

    public ActivityPermissionHelper(Activity activity) {
        this.activity = activity;
    }

    /**
     * 申请权限
     */
    public boolean checkPermissions(int requestCode) {
        // Below Android 6.0, permissions are granted at install time, so there is nothing to
        // request and the answer is true.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        // Returns false if any core permission had to be requested; the outcome then arrives later
        // through the Activity's result callback.
        return requestCorePermissions();

    }

    /**
     * Reads the app's own targetSdkVersion to choose the check. If the package lookup fails,
     * targetSdkVersion stays 0 and the PermissionChecker branch is taken.
     */
    public boolean isPermissionGranted(String permission) {
        int targetSdkVersion = 0;
        try {
            final PackageInfo info = activity.getPackageManager().getPackageInfo(
                    activity.getPackageName(), 0);
            targetSdkVersion = info.applicationInfo.targetSdkVersion;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (Build.VERSION.SDK_INT >= 23) {
            if (targetSdkVersion >= Build.VERSION_CODES.M) {
                // targetSdkVersion >= 23, 要使用Context#checkSelfPermission(String)
                return ContextCompat.checkSelfPermission(activity, permission)
                        == PackageManager.PERMISSION_GRANTED;
            } else {
                // targetSdkVersion < 23, 要使用PermissionCompat来检查
                return PermissionChecker.checkSelfPermission(activity, permission)
                        == PermissionChecker.PERMISSION_GRANTED;
            }
        } else {
            return true;
        }
    }

    /**
     * Appends the permission to permissionsList only when it is not yet granted, and returns
     * whether it was granted. The list gathers everything that will go into one request.
     */
    @TargetApi(Build.VERSION_CODES.M)
    private boolean addIfNotGranted(List<String> permissionsList, String permisssion) {
        boolean granted = isPermissionGranted(permisssion);
        if (!granted) {
            permissionsList.add(permisssion);
            // Check for Rationale Option
            if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, permisssion)) {
                granted = false;
            }
        }
        return granted;
    }

    /**
     * Checks READ_PHONE_STATE, ACCESS_COARSE_LOCATION and CAMERA in that order, then requests
     * every missing one in a single system call under permissionRequestCode. Returns true only
     * when all three are already granted. For example, with only the camera missing,
     * permissionsList is [CAMERA], one request is sent and false is returned.
     */
    private boolean requestCorePermissions() {
        List<String> permissionsNeeded = new ArrayList<>();
        List<String> permissionsList = new ArrayList<>();

        boolean readPhoneStateGranted = addIfNotGranted(permissionsList,
                Manifest.permission.READ_PHONE_STATE);
        if (!readPhoneStateGranted) {
            permissionsNeeded.add("READ_PHONE_STATE");
        }

        boolean locationGranted = addIfNotGranted(permissionsList,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        if (!locationGranted) {
            permissionsNeeded.add("ACCESS_COARSE_LOCATION");
        }

        boolean cameraGranted = addIfNotGranted(permissionsList, Manifest.permission.CAMERA);
        if (!cameraGranted) {
            permissionsNeeded.add("CAMERA");
        }

        if (permissionsList.size() > 0) {
            if (permissionsNeeded.size() > 0) {
                ActivityCompat.requestPermissions(activity,
                        permissionsList.toArray(new String[permissionsList.size()]),
                        permissionRequestCode);
                return false;
            } else {
                ActivityCompat.requestPermissions(activity,
                        permissionsList.toArray(new String[permissionsList.size()]),
                        permissionRequestCode);
                return false;
            }
        }
        return true;
    }

    /**
     * On Android 6.0 and later, a missing permission is requested under the caller's requestCode
     * and false is returned while the request is pending. The method returns true if the
     * permission is already granted or the device runs an older version.
     */
    public boolean requestPermission(String permission, int requestCode) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {// request for android m
            if (!isPermissionGranted(permission)) {
                boolean shouldShow = ActivityCompat.shouldShowRequestPermissionRationale(
                        activity, permission);
                if (!shouldShow) {
                    ActivityCompat.requestPermissions(activity, new String[]{permission},
                            requestCode);
                    return false;
                } else {
                    ActivityCompat.requestPermissions(activity, new String[]{permission},
                            requestCode);
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Looks only at the first result, so it fits single-permission requests such as those from
     * requestPermission. An empty result array counts as not granted.
     */
    public boolean isFirstGranted(String[] permissions, int[] grantResults) {
        return grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Returns false for any request code other than permissionRequestCode. Otherwise it returns
     * true when every checked permission ended up granted, and false after showing the settings
     * dialog.
     */
    public boolean handlePermissionResult(int requestCode,
                                          String[] permissions,
                                          int[] grantResults) {
        if (permissionRequestCode == requestCode) {
            // Seeds three permissions as granted so each one has an entry; the loop then
            // overwrites them with the real results. A seeded permission that was not part of this
            // request keeps its granted value, so it never produces a tip.
            Map<String, Integer> perms = new HashMap<>(); //权限 -> 是否授予的标志
            perms.put(Manifest.permission.READ_PHONE_STATE, PackageManager.PERMISSION_GRANTED);
            perms.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
            perms.put(Manifest.permission.ACCESS_COARSE_LOCATION, PackageManager.PERMISSION_GRANTED);

            // Relies on permissions and grantResults having equal length, as the system callback
            // supplies them.
            for (int i = 0; i < permissions.length; i++) {
                perms.put(permissions[i], grantResults[i]);
            }

            Map<String, String> tipMap = new HashMap<>(); //权限-> 本地化提示字符串
            tipMap.put(Manifest.permission.READ_PHONE_STATE,
                    activity.getString(R.string.ty_permission_tip_phone_state));
            tipMap.put(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    activity.getString(R.string.ty_permission_tip_write_storage));
            tipMap.put(Manifest.permission.ACCESS_COARSE_LOCATION,
                    activity.getString(R.string.ty_permission_tip_location));
            tipMap.put(Manifest.permission.CAMERA,
                    activity.getString(R.string.ty_permission_tip_camera));

            String permisionTip = "";
            // Adds one tip line for each denied entry. HashMap order means the lines come out in
            // no fixed order. For example, with location and camera denied, the tip holds those
            // two lines, each ending in a newline.
            for (Iterator<Map.Entry<String, Integer>> iter = perms.entrySet()
                    .iterator(); iter.hasNext(); ) {
                Map.Entry<String, Integer> entry = iter.next();
                String key = entry.getKey();
                int val = entry.getValue();
                if (val != PackageManager.PERMISSION_GRANTED) {
                    permisionTip += tipMap.get(key) + "\n";
                }
            }

            // The message is the title, a newline, the tip lines and then the tail text, after
            // which the app name is added by decorateWithAppName.
            if (!TextUtils.isEmpty(permisionTip)) {
                String tipOri = activity
                        .getString(R.string.ty_permission_tip_title) +
                        "\n" +
                        permisionTip +
                        activity.getString(R.string.ty_permission_tip_tail);
                DialogUtil.a(activity, decorateWithAppName(tipOri),
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Opens this app's details page in system settings so the user can
                                // grant permissions there. The Activity is finished right after,
                                // so returning from settings does not resume it.
                                Intent localIntent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                                localIntent.addCategory("android.intent.category.DEFAULT");
                                localIntent.setData(
                                        Uri.parse("package:" + activity.getPackageName()));
                                activity.startActivity(localIntent);
                                activity.finish();
                            }
                        });
                // On the denial path the caller gets false while the dialog is showing.
                return false;
            }
            return true;
        }
        return false;
    }

    /**
     * Passes the tip text and the app name, padded with one space on each side, to
     * AccountUtil.format, which decides how the two are combined.
     */
    private String decorateWithAppName(String ori) {
        return AccountUtil.format(ori, " " + StencilApp.appName
                + " ");
    }


    /**
     * Returns true only on Android 6.0 or later with requestCode 21, and only when writing system
     * settings is allowed or the theme attribute is_open_system_setting_limit is true. Every other
     * requestCode, and older versions, return false.
     */
    public boolean checkWriteSettings(int requestCode) {
        if (Build.VERSION.SDK_INT >= 23 && requestCode == 21) {
            String errorPermission = "";
            // The boolean theme attribute defaults to false; when it is true, the canWrite check
            // is skipped entirely.
            TypedArray typedArray = this.activity.obtainStyledAttributes(
                    new int[]{R.attr.is_open_system_setting_limit});
            boolean isOpen = typedArray.getBoolean(0, false);
            if ((!isOpen) && (!Settings.System.canWrite(activity))) {
                errorPermission = "WRITE_SETTINGS";
            }
            if (!TextUtils.isEmpty(errorPermission)) {
                onWriteSettingsDenied();
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    private void onWriteSettingsDenied() {
    }

    /**
     * Static counterpart of isPermissionGranted for use without a helper instance. It starts from
     * granted, which stays the answer below Android 6.0. With a target SDK of 23 or above, both
     * the platform check and the ContextCompat check must pass.
     */
    private static boolean isSelfPermissionGranted(Context context, String permission) {
        int targetSdkVersion = 0;
        try {
            final PackageInfo info = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0);
            targetSdkVersion = info.applicationInfo.targetSdkVersion;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        boolean granted = true;

        Log.d("huohuo", "selfPermissionGranted targetSdkVersion " + targetSdkVersion);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            if (targetSdkVersion >= Build.VERSION_CODES.M) {
                // targetSdkVersion >= Android M, we can
                // use Context#checkSelfPermission
                granted = (context.checkSelfPermission(permission)
                        == PackageManager.PERMISSION_GRANTED)
                        && (ContextCompat.checkSelfPermission(context, permission)
                        == PackageManager.PERMISSION_GRANTED);

                Log.d("huohuo", "targetSdkVersion >= Android M, we can Context#checkSelfPermission "
                        + granted);
            } else {
                // targetSdkVersion < Android M, we have to use PermissionChecker
                granted = (PermissionChecker.checkSelfPermission(context, permission)
                        == PermissionChecker.PERMISSION_GRANTED);

                Log.d("huohuo", "targetSdkVersion < Android M, we have to use PermissionChecker "
                        + granted);
            }
        }
        return granted;
    }

    /**
     * @return true, if the permission is granted.
     */
    public static boolean requestPermissionWithTip(Activity context, String permission, int requestCode, String tip) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {// request for android m
            if (!isSelfPermissionGranted(context, permission)) {
                boolean shouldShow = ActivityCompat.shouldShowRequestPermissionRationale(context, permission);

                // When a rationale is due, the tip is shown as a toast and no request is sent this
                // time; otherwise the permission is requested under the caller's requestCode.
                // Either way false is returned, because the permission is not yet granted.
                if (shouldShow) {
                    Toast.makeText(context, tip, Toast.LENGTH_SHORT).show();
                } else {
                    ActivityCompat.requestPermissions(context, new String[]{permission}, requestCode);
                }
                return false;
            }
        }
        return true;
    }

}
