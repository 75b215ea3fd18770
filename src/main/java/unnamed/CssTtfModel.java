package unnamed;

import a.does.not.Exists0;

import android.content.Context;
import android.os.Build;

import com.ali.fixHelper;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.syteno.stencil.bean.CssTtfBean;
import com.syteno.stencil.component.download.Downloader;

public class CssTtfModel extends BaseModel {

    private Context context;

    private DeviceDataModel dataModel;

    private ConfigModel configModel;

    // Binds the native method bodies; the version check never holds
    static {
        fixHelper.fixfunc(new int[]{21196, 21197, 21198, 21199, 21200, 21201, 21202});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    static Context contextOf(CssTtfModel model) {
        return model.context;
    }

    /**
     * Forwards a CssTtfBean unchanged to the private applyCssTtf.
     */
    static void applyCssTtfOf(CssTtfModel model, CssTtfBean result) {
        model.applyCssTtf(result);
    }

    static void resultSuccessOf(CssTtfModel model, int what, Object obj) {
        model.resultSuccess(what, obj);
    }

    /**
     * Results for the presenter: the cloud's font version (obj, a String), the font is saved
     * (obj, its version), the font could not be had.
     */
    static final int MSG_VERSION = 43001;
    static final int MSG_SAVED = 43002;
    static final int MSG_FAILED = 43003;

    private static final String API_ICON_FONT_VERSION = "s.m.panel.iconfont.version";

    public CssTtfModel(Context context, SafeHandler handler) {
        super(context, handler);

        // Only the context is assigned; dataModel and configModel start null.
        this.context = context;
    }

    @Override
    public void onDestroy() {
        if (dataModel != null) {
            dataModel.onDestroy();
        }
        if (configModel != null) {
            configModel.onDestroy();
        }
        super.onDestroy();
    }

    /**
     * Asks which version of the icon font is current; the presenter compares it with its own.
     */
    public void load() {
        getConfigModel().request(API_ICON_FONT_VERSION, null, "1.0", new CssTtfResultListener(this), String.class);
    }

    /**
     * Fetches the icon font anew: its info from the cloud, then the file.
     */
    public void refresh() {
        getDataModel().requestIconFont(new CssTtfLoadListener(this));
    }

    private void applyCssTtf(CssTtfBean result) {
        new Downloader(result.getTtfUrl(), UiFileManager.getIconFontPath(), new CssTtfDownloadListener(this, result)).start();
    }

    /**
     * Private getters for the two model fields, which the constructor leaves null; each is made on
     * first use.
     */
    private ConfigModel getConfigModel() {
        if (configModel == null) {
            configModel = new ConfigModel();
        }
        return configModel;
    }

    private DeviceDataModel getDataModel() {
        if (dataModel == null) {
            dataModel = new DeviceDataModel();
        }
        return dataModel;
    }
}
