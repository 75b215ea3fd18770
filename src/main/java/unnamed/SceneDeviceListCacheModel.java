package unnamed;

import android.content.Context;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.syteno.stencil.bean.SceneDevBean;
import com.syteno.stencil.model.scene.ISceneDeviceListModel;

import java.util.ArrayList;
import java.util.List;

public class SceneDeviceListCacheModel extends SceneDeviceListBaseModel implements ISceneDeviceListModel {

    public SceneDeviceListCacheModel(Context context, SafeHandler mHandler) {
        super(context, mHandler);
    }

    /**
     * Serves devices from the manager's cache with no request, through the same callback as a
     * load, so getDevices holds them too. Nothing is posted when the cache is null.
     */
    @Override
    public void loadDevices() {
        List<SceneDevBean> devices = sceneManager.getDevices();
        if (devices != null)
            new SceneDeviceListCallback(this).handleSuccess(null, new ArrayList<>(devices), null);
    }

}
