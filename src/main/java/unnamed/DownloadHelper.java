package unnamed;

import a.does.not.Exists0;

import android.app.DownloadManager;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import com.ali.fixHelper;
import com.tuya.smart.android.base.SyteNoSdk;
import com.syteno.stencil.R;
import com.syteno.stencil.component.update.DownloadMode;
import com.syteno.stencil.component.update.DownloadStatusEnum;
import com.syteno.stencil.sqlite.model.UpdateDO;

import java.io.File;

/**
 * desc   :通过DownloadManager下载
 */
public class DownloadHelper {
    private static DownloadHelper instance;
    private DownloadManager downloadManager;

    static {
        fixHelper.fixfunc(new int[]{3104, 3105, 3106, 3107});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    /**
     * Synchronized, so concurrent first calls create only one instance.
     */
    public static synchronized DownloadHelper getInstance() {
        if (instance == null) {
            instance = new DownloadHelper();
        }
        return instance;
    }

    private DownloadHelper() {
        // Needs SyteNoSdk.getContext() to be usable on the first getInstance call.
        downloadManager = (DownloadManager) SyteNoSdk.getContext().getSystemService(Context.DOWNLOAD_SERVICE);
    }

    /**
     * What the system knows of the download, or null when it has no such download.
     */
    public DownloadInfo a(Long downloadId) {
        DownloadManager.Query query = new DownloadManager.Query().setFilterById(downloadId);
        Cursor cursor = downloadManager.query(query);
        if (cursor == null) {
            return null;
        }
        try {
            if (!cursor.moveToFirst()) {
                return null;
            }
            DownloadInfo info = new DownloadInfo();
            info.setDownloadId(downloadId);
            info.setStatus(cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS)));
            info.setReason(cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_REASON)));
            info.setDownloadedBytes(cursor.getLong(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR)));
            info.setTotalBytes(cursor.getLong(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES)));
            String localUri = cursor.getString(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_LOCAL_URI));
            if (!TextUtils.isEmpty(localUri)) {
                info.setLocalPath(Uri.parse(localUri).getPath());
            }
            return info;
        } finally {
            cursor.close();
        }
    }

    /**
     * Hands the package of the record to the system downloader. The record gets the download's
     * id, the file the package goes to and the DOWNLOADING state.
     */
    public void a(UpdateDO updateDO) {
        Context context = SyteNoSdk.getContext();
        String fileName = "update_" + updateDO.getVersion() + ".apk";
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (dir == null) {
            dir = new File(context.getFilesDir(), Environment.DIRECTORY_DOWNLOADS);
        }
        File apk = new File(dir, fileName);
        // A file left by an earlier try would make the downloader pick another name.
        if (apk.exists()) {
            apk.delete();
        }
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(updateDO.getUrl()));
        request.setMimeType("application/vnd.android.package-archive");
        request.setTitle(context.getString(R.string.app_name) + " " + updateDO.getVersion());
        request.setDescription(updateDO.getMessage());
        request.setNotificationVisibility(updateDO.getSilent() == DownloadMode.SILENT.type
                ? DownloadManager.Request.VISIBILITY_HIDDEN
                : DownloadManager.Request.VISIBILITY_VISIBLE);
        request.setDestinationUri(Uri.fromFile(apk));
        long downloadId = downloadManager.enqueue(request);

        updateDO.setDownloadId(String.valueOf(downloadId));
        updateDO.setDowloadFile(apk.getAbsolutePath());
        updateDO.setStatus(DownloadStatusEnum.DOWNLOADING.type);
    }

    /**
     * Stops the record's download, if the system still has it, and drops what it fetched.
     */
    public void b(UpdateDO updateDO) {
        Long downloadId = downloadIdOf(updateDO);
        if (downloadId != null) {
            downloadManager.remove(downloadId);
        }
    }

    /**
     * The system download of the record, or null when it has none.
     */
    public static Long downloadIdOf(UpdateDO updateDO) {
        try {
            return TextUtils.isEmpty(updateDO.getDownloadId()) ? null : Long.valueOf(updateDO.getDownloadId());
        } catch (NumberFormatException e) {
            return null;
        }
    }

}
