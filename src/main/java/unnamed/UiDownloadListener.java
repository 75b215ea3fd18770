package unnamed;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.syteno.stencil.bean.UiBean;
import com.syteno.stencil.component.download.Downloader;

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

    @Override
    public native void onComplete(String path);

    @Override
    public native void onStatusChanged(int status);

    /**
     * Errors arrive as an int status plus a message string.
     */
    @Override
    public native void onError(int status, String error);
}
