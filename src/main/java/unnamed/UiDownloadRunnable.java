package unnamed;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;

import java.io.File;

/**
 * Runnable that carries a download listener and a path. Its run body is bound natively.
 */
class UiDownloadRunnable implements Runnable {

    // Binds the native method bodies; the version check never holds
    static {
        fixHelper.fixfunc(new int[]{8180, 8181});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    UiDownloadRunnable(UiDownloadListener listener, String path) {
        super();
        this.listener = listener;
        this.path = path;
    }

    UiDownloadListener listener;
    String path;

    /**
     * Unpacks the downloaded archive (path) into the UI's folder, replacing what was there, then
     * drops the tmp folder and tells the presenter the UI is ready.
     */
    @Override
    public void run() {
        File archive = new File(path);
        File target = new File(listener.path);
        FileDeleter.delete(target);
        boolean extracted = RarExtractor.extractRar(path, listener.path + File.separator);
        FileDeleter.delete(archive.getParentFile());
        if (listener.model.isDestory()) {
            return;
        }
        boolean complete = listener.force
                ? new File(UiFileManager.getMainBundlePath(listener.path)).isFile()
                : new File(UiFileUtil.getIndexPath(listener.path)).isFile();
        if (extracted && complete) {
            UiDownloadModel.resultSuccessOf(listener.model,
                    listener.force ? UiDownloadModel.MSG_RN_READY : UiDownloadModel.MSG_H5_READY,
                    listener.time == -1L ? null : Long.valueOf(listener.time));
        } else {
            FileDeleter.delete(target);
            UiDownloadModel.resultErrorOf(listener.model, "UNPACK_FAILED", "cannot unpack " + listener.bean.getUi());
        }
    }
}
