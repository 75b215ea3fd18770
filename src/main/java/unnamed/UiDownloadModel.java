package unnamed;

import a.does.not.Exists0;

import android.content.Context;
import android.os.Build;

import com.ali.fixHelper;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.device.bean.DevBean;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.syteno.stencil.bean.UiBean;

import java.io.File;

import com.syteno.stencil.component.download.Downloader;

public class UiDownloadModel extends BaseModel {

    private Context context;

    private DeviceDataModel dataModel;

    // Binds the native method bodies; the version check never holds
    static {
        fixHelper.fixfunc(new int[]{20827, 20828, 20829, 20830, 20831, 20832, 20833});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    /**
     * Package-level static bridges to private members of the model. Each only forwards its
     * arguments and returns the result unchanged.
     */
    static Context contextOf(UiDownloadModel model) {
        return model.context;
    }

    static String resolvePathOf(UiDownloadModel model, String uiId, boolean flag) {
        return model.resolvePath(uiId, flag);
    }

    /**
     * Passes bean, path, force and time to downloadUi unchanged and in the same order.
     */
    static void downloadUiOf(UiDownloadModel model, UiBean bean, String path, boolean force, long time) {
        model.downloadUi(bean, path, force, time);
    }

    static boolean isChangedOf(UiDownloadModel model, String uiId, String path) {
        return model.isChanged(uiId, path);
    }

    /**
     * Posts a result to the presenter's handler: what, with the Result holding obj.
     */
    static void resultSuccessOf(UiDownloadModel model, int what, Object obj) {
        model.resultSuccess(what, obj);
    }

    static void resultErrorOf(UiDownloadModel model, String errorCode, String error) {
        model.resultError(MSG_ERROR, errorCode, error);
    }

    /**
     * Results for the presenter: an error, an H5 page that is already there, an H5 page and an RN
     * bundle that are ready to open. The Result's obj is the group id (a Long) the panel was
     * opened for, or null without a group.
     */
    static final int MSG_ERROR = 10000;
    static final int MSG_H5_CURRENT = 10001;
    static final int MSG_H5_READY = 20001;
    static final int MSG_RN_READY = 20002;

    public UiDownloadModel(Context context, SafeHandler handler) {
        super(context, handler);

        // Only the context is assigned here; dataModel starts null.
        this.context = context;
    }

    /**
     * Folder of a UI: an RN bundle (flag true) under the RN root, an H5 page under the H5 root.
     */
    private String resolvePath(String uiId, boolean flag) {
        return flag ? UiFileManager.getUiFilePath(uiId) : UiFileUtil.getUiDir(uiId);
    }

    /**
     * Downloads the UI's archive into the tmp folder of its UI id; UiDownloadListener unpacks it
     * into path. A tmp folder left by a broken download makes clearUiCache drop the UI.
     */
    private void downloadUi(UiBean bean, String path, boolean force, long time) {
        String tmp = "tmp" + "/" + bean.getUi().split("_")[0];
        String tmpDir = force ? UiFileManager.getUiFilePath(tmp) : UiFileUtil.getUiDir(tmp);
        String archive = tmpDir + File.separator + bean.getUi() + ".rar";
        new Downloader(bean.getUrl(), archive, new UiDownloadListener(this, bean, path, force, time)).start();
    }

    private boolean isChanged(String uiId, String path) {
        return !matchesVersion(uiId, path);
    }

    /**
     * A UI folder is named after the UI it holds ("id_version"), and it is complete once its entry
     * file (main.jsbundle or index.html) is there.
     */
    private boolean matchesVersion(String uiId, String localPath) {
        File dir = new File(localPath);
        if (!dir.getName().equals(uiId)) {
            return false;
        }
        return new File(UiFileManager.getMainBundlePath(localPath)).isFile()
                || new File(UiFileUtil.getIndexPath(localPath)).isFile();
    }

    /**
     * Asks the cloud where the device's UI is; time is the group id the panel opens for (-1 for
     * none) and force tells an RN bundle (true) from an H5 page.
     */
    public void updateDevice(DevBean dev, long time, boolean force) {
        if (dataModel == null) {
            dataModel = new DeviceDataModel();
        }
        String path = resolvePath(dev.getUi(), force);
        dataModel.requestUiInfo(dev.getDevId(), dev.getUi(), new UiBeanResultListener(this, path, force, time));
    }

    @Override
    public void onDestroy() {
        if (dataModel != null) {
            dataModel.onDestroy();
        }
        super.onDestroy();
    }

}
