/*
 * Checks and reports the icon-font file that CssTtfModel.applyCssTtf downloads. On completion the
 * file's Base64 MD5 is compared with the bean's checksum. A mismatch deletes the file and goes
 * through onError, so the presenter gets MSG_FAILED; a match, or no checksum at all, sends
 * MSG_SAVED with the bean's version. Status changes are only logged.
 */
package unnamed;

import a.does.not.Exists0;

import android.os.Build;
import android.text.TextUtils;

import com.ali.fixHelper;
import com.tuya.smart.android.common.utils.MD5Util;
import com.syteno.stencil.bean.CssTtfBean;
import com.syteno.stencil.component.download.Downloader;

import java.io.File;
import java.io.IOException;

class CssTtfDownloadListener implements Downloader.OnDownloaderListener {

    // Binds the native method bodies; the version check never holds
    static {
        fixHelper.fixfunc(new int[]{13607, 13608, 13609, 13610});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    CssTtfDownloadListener(CssTtfModel model, CssTtfBean bean) {
        super();
        this.model = model;
        this.bean = bean;
    }

    CssTtfModel model;
    CssTtfBean bean;

    /**
     * The font is in place once its checksum matches; the presenter then keeps its version.
     */
    @Override
    public void onComplete(String path) {
        String md5 = bean.getMd5();
        // An empty or null expected checksum skips the check and accepts the file as it is.
        if (!TextUtils.isEmpty(md5)) {
            String actual;
            try {
                actual = MD5Util.md5AsBase64(new File(path));
            } catch (IOException e) {
                // An unreadable file leaves actual null, which never equals a non-empty md5, so it
                // counts as a mismatch.
                actual = null;
            }
            if (!md5.equalsIgnoreCase(actual)) {
                new File(path).delete();
                onError(Downloader.ERROR_FILE, "checksum mismatch");
                return;
            }
        }
        if (!model.isDestory()) {
            CssTtfModel.resultSuccessOf(model, CssTtfModel.MSG_SAVED, bean.getVersion());
        }
    }

    @Override
    public void onStatusChanged(int status) {
        StencilLog.debug("icon font download: status %d", status);
    }

    @Override
    public void onError(int status, String error) {
        // Failures go through resultSuccess with MSG_FAILED as the what, not through resultError;
        // the error text is the obj.
        if (!model.isDestory()) {
            CssTtfModel.resultSuccessOf(model, CssTtfModel.MSG_FAILED, error);
        }
    }

}
