package unnamed;

import a.does.not.Exists0;

import android.content.Context;
import android.os.Build;

import com.ali.fixHelper;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.model.BaseModel;

public class DeviceAttributeModel extends BaseModel {

    private Context context;

    // Binds the native method bodies; the version check never holds
    static {
        fixHelper.fixfunc(new int[]{20913, 20914, 20915});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    /**
     * Static bridge so other classes in the package can read the private context.
     */
    static Context contextOf(DeviceAttributeModel model) {
        return model.context;
    }

    static void resultSuccessOf(DeviceAttributeModel model, int what, Object obj) {
        model.resultSuccess(what, obj);
    }

    static void resultErrorOf(DeviceAttributeModel model, String errorCode, String error) {
        model.resultError(MSG_ERROR, errorCode, error);
    }

    /**
     * Results for the presenter: the language file could not be had, or it is saved (obj is the
     * group id as a Long, or null without a group).
     */
    static final int MSG_ERROR = 10000;
    static final int MSG_SAVED = 33001;

    private DeviceDataModel dataModel;

    public DeviceAttributeModel(Context context, SafeHandler handler) {
        super(context, handler);
        this.context = context;
    }

    @Override
    public void onDestroy() {
        if (dataModel != null) {
            dataModel.onDestroy();
        }
        super.onDestroy();
    }

    /**
     * Fetches the panel texts of product {@code name} as of i18n time {@code devId} and saves them
     * as UiFileManager.getProductLogPath(name, devId); {@code homeId} is the group id the panel
     * opens for (-1 for none). DeviceAttributeListener keeps the same name, devId and homeId.
     */
    public void updateDeviceName(String name, long devId, long homeId) {
        if (dataModel == null) {
            dataModel = new DeviceDataModel();
        }
        dataModel.requestProductLang(name, devId, new DeviceAttributeListener(this, name, devId, homeId));
    }

}
