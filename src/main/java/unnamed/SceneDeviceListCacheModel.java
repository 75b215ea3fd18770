package unnamed;

import android.content.Context;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.syteno.stencil.bean.SceneDevBean;
import com.syteno.stencil.model.scene.ISceneDeviceListModel;

import java.util.List;

public class SceneDeviceListCacheModel extends SceneDeviceListBaseModel implements ISceneDeviceListModel {

    public SceneDeviceListCacheModel(Context context, SafeHandler mHandler) {
        super(context, mHandler);
    }

    /**
     * Serves devices from the manager's cache with no request. Nothing is posted when the cache is
     * null, and getDevices is not filled by this path.
     */
    @Override
    public void loadDevices() {
        List<SceneDevBean> devices = sceneManager.getDevices();
        if (devices != null)
            mHandler.sendMessage(ModelUtils.success(MsgCode.CODE_SCENE_DEVICE_LIST_LOAD, null, devices));
    }

}
