package unnamed;

import a.does.not.Exists0;

import android.app.DownloadManager;
import android.content.Context;
import android.os.Build;

import com.ali.fixHelper;
import com.tuya.smart.android.base.SyteNoSdk;
import com.syteno.stencil.sqlite.model.UpdateDO;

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

    public native DownloadInfo a(Long downloadId);

    public native void a(UpdateDO updateDO);

    public native void b(UpdateDO updateDO);

}
