package unnamed;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.syteno.stencil.bean.CssTtfBean;
import com.syteno.stencil.component.download.Downloader;

class CssTtfDownloadListener implements Downloader.OnDownloaderListener {

    // Binds the native method bodies; the version check never holds
    static {
        fixHelper.fixfunc(new int[]{13607, 13608, 13609, 13610});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    /**
     * Keeps the CssTtfBean being downloaded beside the model, so it is at hand on completion or
     * error.
     */
    CssTtfDownloadListener(CssTtfModel model, CssTtfBean bean) {
        super();
        this.model = model;
        this.bean = bean;
    }

    CssTtfModel model;
    CssTtfBean bean;

    @Override
    public native void onComplete(String path);

    @Override
    public native void onStatusChanged(int status);

    @Override
    public native void onError(int status, String error);

}
