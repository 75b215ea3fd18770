package unnamed;

import a.does.not.Exists0;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.ali.fixHelper;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.syteno.stencil.model.persionalCenter.ISettingModel;

import java.util.ArrayList;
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

    /**
     * Size of everything under the cache paths, as text ("512KB", "1.5M").
     */
    @Override
    public String a() {
        return StorageUtil.totalSize(b());
    }

    /**
     * The folders the app may empty: its internal and external cache and the folder of
     * downloads it can fetch again.
     */
    @Override
    public List<String> b() {
        List<String> paths = new ArrayList<>();
        paths.add(context.getCacheDir().getAbsolutePath());
        String externalCache = StorageUtil.getExternalCacheDirPath();
        if (!TextUtils.isEmpty(externalCache)) {
            paths.add(externalCache);
        }
        String deletable = StorageUtil.getDeletableDirectory();
        if (!TextUtils.isEmpty(deletable)) {
            paths.add(deletable);
        }
        settingItems = paths;
        return paths;
    }

    @Override
    public void onDestroy() {
        settingItems = null;
        super.onDestroy();
    }
}
