package unnamed;

import a.does.not.Exists0;

import android.os.Build;
import android.text.TextUtils;

import com.ali.fixHelper;
import com.tuya.smart.android.common.utils.MD5Util;
import com.syteno.stencil.bean.UiBean;
import com.syteno.stencil.component.download.Downloader;

import java.io.File;
import java.io.IOException;

class UiDownloadListener implements Downloader.OnDownloaderListener {

    // Binds the native method bodies; the version check never holds
    static {
        fixHelper.fixfunc(new int[]{6255, 6256, 6257, 6258});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    /**
     * Carries the same model, path, force and time as UiBeanResultListener, plus the UiBean being
     * downloaded.
     */
    UiDownloadListener(UiDownloadModel model, UiBean bean, String path, boolean force, long time) {
        super();
        this.model = model;
        this.bean = bean;
        this.path = path;
        this.force = force;
        this.time = time;
    }

    UiDownloadModel model;
    UiBean bean;
    String path;
    boolean force;
    long time;

    /**
     * The archive is there: after its checksum matches, it is unpacked on a thread of its own.
     */
    @Override
    public void onComplete(String path) {
        String md5 = bean.getMd5();
        if (!TextUtils.isEmpty(md5)) {
            String actual;
            try {
                actual = MD5Util.md5AsBase64(new File(path));
            } catch (IOException e) {
                actual = null;
            }
            if (!md5.equalsIgnoreCase(actual)) {
                FileDeleter.delete(new File(path).getParentFile());
                onError(Downloader.ERROR_FILE, "checksum mismatch: " + bean.getUi());
                return;
            }
        }
        new Thread(new UiDownloadRunnable(this, path), "UiUnpack").start();
    }

    @Override
    public void onStatusChanged(int status) {
        StencilLog.debug("ui download %s: status %d", bean.getUi(), status);
    }

    /**
     * Errors arrive as an int status plus a message string. The partial download is dropped.
     */
    @Override
    public void onError(int status, String error) {
        if (!model.isDestory()) {
            UiDownloadModel.resultErrorOf(model, String.valueOf(status), error);
        }
    }
}
