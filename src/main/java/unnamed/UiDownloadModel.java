package unnamed;

import a.does.not.Exists0;

import android.content.Context;
import android.os.Build;

import com.ali.fixHelper;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.device.bean.DevBean;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.syteno.stencil.bean.UiBean;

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
    static Context access$3200(UiDownloadModel model) {
        return model.context;
    }

    static String access$3300(UiDownloadModel model, String uiId, boolean flag) {
        return model.resolvePath(uiId, flag);
    }

    /**
     * Passes bean, path, force and time to downloadUi unchanged and in the same order.
     */
    static void access$3400(UiDownloadModel model, UiBean bean, String path, boolean force, long time) {
        model.downloadUi(bean, path, force, time);
    }

    static boolean access$3500(UiDownloadModel model, String uiId, String path) {
        return model.isChanged(uiId, path);
    }

    public UiDownloadModel(Context context, SafeHandler handler) {
        super(context, handler);

        // Only the context is assigned here; dataModel starts null.
        this.context = context;
    }

    private native String resolvePath(String uiId, boolean flag);

    private native void downloadUi(UiBean bean, String path, boolean force, long time);

    private native boolean isChanged(String uiId, String path);

    private native boolean matchesVersion(String uiId, String localPath);

    /**
     * The force and time values match the fields that UiBeanResultListener and UiDownloadListener
     * carry.
     */
    public native void updateDevice(DevBean dev, long time, boolean force);

    @Override
    public native void onDestroy();

}
