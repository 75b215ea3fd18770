package unnamed;

import a.does.not.Exists0;

import android.content.Context;
import android.os.Build;

import com.ali.fixHelper;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.syteno.stencil.model.persionalCenter.ISettingModel;

import java.util.List;

/**
 * Model for the settings screen.
 */
public class SettingModel extends BaseModel implements ISettingModel {
    private List<String> settingItems;

    static {
        // Registers the native method bodies.
        fixHelper.fixfunc(new int[]{18154, 18155, 18156, 18157});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    /**
     * settingItems is not set here, so it stays null until it is assigned.
     */
    public SettingModel(Context context, SafeHandler handler) {
        super(context, handler);
    }

    @Override
    public native String a();

    @Override
    public native List<String> b();

    @Override
    public native void onDestroy();
}
