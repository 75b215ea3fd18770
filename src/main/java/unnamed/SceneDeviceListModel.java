/*
 * Loads the device list through the manager's versioned condition directory request, whose reply
 * lands in the shared callback.
 */
package unnamed;

import android.content.Context;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.syteno.stencil.model.scene.ISceneDeviceListModel;

public class SceneDeviceListModel extends SceneDeviceListBaseModel implements ISceneDeviceListModel {

    public SceneDeviceListModel(Context context, SafeHandler mHandler) {
        super(context, mHandler);
    }


    @Override
    public void loadDevices() {
        // Kept in the field that onDestroy clears.
        resultListener = new SceneDeviceListCallback(this);
        sceneManager.getSceneConditionDirsWithVersion(resultListener);
    }

}
