/*
 * Supplies the three hooks of SceneEditBaseModel from the SceneDataManager singleton for this
 * model's context: the condition wrappers, the task wrappers and the parsed scene request. The
 * manager is looked up on each call and never held in a field, so every call reads its state at
 * that moment.
 */
package unnamed;

import android.content.Context;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.syteno.stencil.bean.SceneDeviceConditionWapperBean;
import com.syteno.stencil.bean.SceneDeviceTaskWapperBean;
import com.syteno.stencil.bean.SceneReqBean;
import com.syteno.stencil.model.scene.IBaseSceneModel;

import java.util.List;

public class SceneBaseModelImpl extends SceneEditBaseModel implements IBaseSceneModel {
    public SceneBaseModelImpl(Context context, SafeHandler mHandler) {
        super(context, mHandler);
    }

    @Override
    protected List<SceneDeviceConditionWapperBean> getConditionWrappers() {
        return SceneDataManager.getInstance(mContext).getSceneConditionWrappers();
    }

    @Override
    protected List<SceneDeviceTaskWapperBean> getTaskWrappers() {
        return SceneDataManager.getInstance(mContext).getSceneTaskWrappers();
    }

    @Override
    protected SceneReqBean getSceneReq() {
        return SceneDataManager.getInstance(mContext).parseSceneReq();
    }
}
