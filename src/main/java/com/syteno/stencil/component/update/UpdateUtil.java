/*
 * Static helpers for the app's update flow: building and starting the installer intent for a
 * downloaded APK, comparing dotted version strings, checking a download against its stored
 * checksum, deciding what state an update is in, showing the two confirmation dialogs, and
 * starting UpdateDownloadService. checkUpdateStatus tests its states in a fixed order (ready to
 * install, downloading, no new version, not yet downloaded) and keeps the "update_has_new_version"
 * preference in step with the result. isReadyToInstall builds on isApkValid. createInstallIntent
 * also backs the notice posted by DownloadStatusService.
 */
package com.syteno.stencil.component.update;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

import com.tuya.smart.android.common.utils.MD5Util;
import com.tuya.smart.android.common.utils.NetWork;
import com.tuya.smart.utils.DialogUtil;
import com.syteno.stencil.app.StencilApp;
import com.syteno.stencil.bean.UpdateBean;
import com.syteno.stencil.sqlite.model.UpdateDO;
import com.syteno.stencil.sqlite.model.UpdateDOWrapper;

import java.io.File;
import java.io.IOException;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;

import com.syteno.stencil.R;
import unnamed.PreferenceUtil;
import unnamed.UpdateManager;

public class UpdateUtil {

    /**
     * Works from any context, since createInstallIntent already sets FLAG_ACTIVITY_NEW_TASK.
     */
    public static void startInstallActivity(Context context, String apkPath) {
        Intent installIntent = createInstallIntent(apkPath);
        context.startActivity(installIntent);
    }

    public static Intent createInstallIntent(String apkPath) {
        Intent intent = new Intent();
        // Lets the intent start from a non-activity context or from a notice's pending intent.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_VIEW);
        // The APK MIME type routes the intent to the package installer rather than a generic file
        // viewer; the installer reads the package through the app's file provider.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // apkPath must be non-null and lie under a path the "<package>.fileprovider" provider is
        // set up to share. Otherwise getUriForFile throws IllegalArgumentException.
        intent.setDataAndType(FileProvider.getUriForFile(StencilApp.context, StencilApp.context.getPackageName() + ".fileprovider",
                new java.io.File(apkPath)), "application/vnd.android.package-archive");
        return intent;
    }

    /***
     * 比较版本
     * @param firstVersion
     * @param secondVersion
     * @return -1:小于   0:等于   1:大于
     */
    public static int compareVersion(String firstVersion, String secondVersion) {

        // Null or empty input throws. Any other text is accepted, because parseVersionNumbers
        // turns each non-numeric part into 0.
        if (firstVersion == null || firstVersion.length() == 0 || secondVersion == null || secondVersion.length() == 0)
            throw new IllegalArgumentException("Invalid parameter!");

        int ret = 0;

        int index1 = 0;
        int index2 = 0;

        int[] firstVersionNums = parseVersionNumbers(firstVersion);
        int[] secondVersionNums = parseVersionNumbers(secondVersion);

        // Compares part by part up to the shorter length, and the first unequal pair decides.
        // Example: "1.10" vs "1.9" gives [1,10] and [1,9], and 10 > 9 returns 1, unlike a plain
        // string comparison.
        while (index1 < firstVersionNums.length && index2 < secondVersionNums.length) {

            if (firstVersionNums[index1] < secondVersionNums[index2]) {
                ret = -1;
                break;
            } else if (firstVersionNums[index1] > secondVersionNums[index2]) {
                ret = 1;
                break;
            }

            index1++;
            index2++;
        }

        if (ret == 0) {

            // When all shared parts are equal, the longer list counts as newer, so "1.2.0" vs
            // "1.2" returns 1 even though the extra part is zero.
            if (firstVersionNums.length == secondVersionNums.length) {
                ret = 0;
            } else {
                ret = firstVersionNums.length > secondVersionNums.length ? 1 : -1;
            }
        }

        return ret;
    }

    public static int[] parseVersionNumbers(String version) {

        // StringUtils.split merges adjacent dots, so "1..2" yields [1,2], and a string of only
        // dots yields an empty array, which then compares lower than any real version.
        String[] versionStrs = StringUtils.split(version, ".");
        int[] versionNums = new int[versionStrs.length];

        for (int i = 0; i < versionStrs.length; i++) {

            // A part that is not a plain int, such as "2b" or one too large for int, becomes 0.
            int num = NumberUtils.toInt(versionStrs[i], 0);
            versionNums[i] = num;
        }

        return versionNums;
    }

    public static boolean isApkValid(UpdateDO updateDO) {
        // Stays false for an empty path, a missing file, a checksum mismatch or a read error.
        boolean validStatus = false;

        if (!TextUtils.isEmpty(updateDO.getDowloadFile())) {
            File apk = new File(updateDO.getDowloadFile());
            try {
                // A null stored checksum never matches, since equals(null) is false.
                if (apk.isFile() && apk.exists() && MD5Util.md5AsBase64(apk).equals(updateDO.getMd5())) {
                    validStatus = true;
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return validStatus;
    }

    public static boolean isReadyToInstall(UpdateDO updateDO) {
        // Re-checks the file on each call, so a package deleted or altered after download is no
        // longer ready even if its status still says DOWNLOADED or INSTALLING.
        return isApkValid(updateDO) && (updateDO.status == DownloadStatusEnum.DOWNLOADED.type || updateDO.status == DownloadStatusEnum.INSTALLING.type);
    }

    public static UpdateDOWrapper checkUpdateStatus() {
        // Cleared first, so every return except the ready and new-version cases leaves it false.
        PreferenceUtil.putBoolean("update_has_new_version", false);
        UpdateDOWrapper updateDOWrapper = new UpdateDOWrapper();
        UpdateDO current = UpdateManager.getInstance().getCurrentUpdate();

        if (current == null) {
            // Having no current update record is reported as ERROR, and the wrapper then holds no
            // record.
            updateDOWrapper.status = UpdateCheckStatusEnum.ERROR;
            return updateDOWrapper;
        }

        updateDOWrapper.updateDO = current;

        // A valid file with a ready status wins over every later check, so a finished download is
        // offered for install first.
        if (isReadyToInstall(current)) {
            updateDOWrapper.status = UpdateCheckStatusEnum.DOWNLOADED;
            PreferenceUtil.putBoolean("update_has_new_version", true);
            return updateDOWrapper;
        }

        // A download still running is reported as such, and getUpdateBean is not consulted.
        if (current.status == DownloadStatusEnum.DOWNLOADING.type) {
            updateDOWrapper.status = UpdateCheckStatusEnum.DOWNLOADING;
            return updateDOWrapper;
        }

        updateDOWrapper.setUpdateBean(UpdateManager.getInstance().getUpdateBean());


        // Reached when the current record is neither ready nor downloading, for example FAILED. A
        // null bean then means no newer version.
        if (updateDOWrapper.getUpdateBean() == null) {
            updateDOWrapper.status = UpdateCheckStatusEnum.NONEWVERSION;
            return updateDOWrapper;
        }

        PreferenceUtil.putString("update_version_id", updateDOWrapper.getUpdateBean().getVersion());

        PreferenceUtil.putBoolean("update_has_new_version", true);


        // A new version exists but no download for it has begun, and the wrapper carries its bean.
        updateDOWrapper.status = UpdateCheckStatusEnum.UNDOWNLOADING;

        return updateDOWrapper;
    }

    public static void showInstallDialog(Context context, final UpdateDO packgeModel, final UpdateInstallDialogListener listener) {
        // An upgradeLevel of 2 passes null in place of the "later" button text.
        AlertDialog dialog = DialogUtil.a(context, context.getString(R.string.update_ready_install_title),
                packgeModel.message,
                context.getString(R.string.update_install_now_hint),
                packgeModel.upgradeLevel == 2 ? null : context.getString(R.string.update_install_later_hint), null, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(final DialogInterface dialog, final int which) {
                        // Every button other than the positive one maps to onCancel.
                        if (which == DialogInterface.BUTTON_POSITIVE) {
                            listener.onInstall(packgeModel);
                        } else {
                            listener.onCancel();
                        }
                    }
                });
        dialog.setCanceledOnTouchOutside(false);
        // Neither an outside touch nor Back dismisses the dialog, so it closes through its
        // buttons.
        dialog.setCancelable(false);
        dialog.show();
    }

    public static void showDownloadDialog(Context context, final UpdateBean packgeModel, final UpdateDownloadDialogListener listener) {
        // Built like the install dialog, and level 2 again passes null for the "later" button.
        AlertDialog dialog = DialogUtil.a(context, context.getString(R.string.update_ready_download_title), packgeModel.getMessage(),
                context.getString(R.string.update_download_now_hint), packgeModel.getUpgradeLevel() == 2 ? null : context.getString(R.string.update_download_later_hint),
                null, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(final DialogInterface dialog, final int which) {
                        if (which == DialogInterface.BUTTON_POSITIVE) {
                            listener.onDownload(packgeModel);
                        } else {
                            listener.onCancel();
                        }
                    }
                }

        );

        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
    }

    public interface UpdateInstallDialogListener {
        void onInstall(UpdateDO updateDO);

        void onCancel();
    }

    public interface UpdateDownloadDialogListener {
        void onDownload(UpdateBean updateBean);

        void onCancel();
    }

    public static void startDownloadService(UpdateBean packgeModel, DownloadMode mode) {
        // Uses the application context, so no activity is needed. UpdateDownloadService reads
        // these two extras back by the same keys.
        Intent intent = new Intent(StencilApp.context, UpdateDownloadService.class);
        intent.putExtra("INTENT_SILENT", mode.type);
        intent.putExtra("INTENT_PACKAGE", packgeModel);
        StencilApp.context.startService(intent);
    }

    public static boolean canDownloadOnNetwork() {
        if (StringUtils.equals("wifi", NetWork.getNetConnType(StencilApp.context))) {
            // any connection type is accepted
        }
        // Returns true whatever the connection type.
        return true;
    }
}
