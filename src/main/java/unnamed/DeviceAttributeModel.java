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
    static Context access$3200(DeviceAttributeModel model) {
        return model.context;
    }

    public DeviceAttributeModel(Context context, SafeHandler handler) {
        super(context, handler);
        this.context = context;
    }

    @Override
    public native void onDestroy();

    /**
     * The devId and homeId are longs, and DeviceAttributeListener keeps the same name, devId and
     * homeId.
     */
    public native void updateDeviceName(String name, long devId, long homeId);

}
