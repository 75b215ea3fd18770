/*
 * Supplies the three hooks of SceneEditBaseModel (condition wrappers, task wrappers and the parsed
 * scene request) from the SceneDataManager singleton for this context. The singleton is fetched
 * anew on each call, so the results follow the manager's current state.
 */
package unnamed;

import android.content.Context;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.syteno.stencil.bean.SceneDeviceConditionWapperBean;
import com.syteno.stencil.bean.SceneDeviceTaskWapperBean;
import com.syteno.stencil.bean.SceneReqBean;

import java.util.List;

public class SceneEditModel extends SceneEditBaseModel {
    public SceneEditModel(Context context, SafeHandler mHandler) {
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
