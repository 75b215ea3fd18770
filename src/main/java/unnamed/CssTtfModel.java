package unnamed;

import a.does.not.Exists0;

import android.content.Context;
import android.os.Build;

import com.ali.fixHelper;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.syteno.stencil.bean.CssTtfBean;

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

    static Context access$3200(CssTtfModel model) {
        return model.context;
    }

    /**
     * Forwards a CssTtfBean unchanged to the private applyCssTtf.
     */
    static void access$3300(CssTtfModel model, CssTtfBean result) {
        model.applyCssTtf(result);
    }

    public CssTtfModel(Context context, SafeHandler handler) {
        super(context, handler);

        // Only the context is assigned; dataModel and configModel start null.
        this.context = context;
    }

    @Override
    public native void onDestroy();

    public native void load();

    public native void refresh();

    private native void applyCssTtf(CssTtfBean result);

    /**
     * Private getters for the two model fields, which the constructor leaves null.
     */
    private native ConfigModel getConfigModel();

    private native DeviceDataModel getDataModel();
}
