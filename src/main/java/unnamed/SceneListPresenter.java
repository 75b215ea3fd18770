/*
 * Scene list screen. SceneListModel loads, deletes and runs scenes and replies on mHandler, and
 * the presenter turns those replies into view updates. It opens the create and edit screens for a
 * result and checks a scene's status before running it. On the SDK event bus, a device list change
 * redraws from the model's current scenes, and a scene list change triggers a full reload.
 */
package unnamed;

import com.syteno.stencil.R;
import android.app.Activity;
import android.content.Intent;
import android.os.Message;
import android.support.v4.app.Fragment;

import com.tuya.smart.android.base.SyteNoSdk;
import com.tuya.smart.android.device.event.DeviceListChangeEvent;
import com.tuya.smart.android.device.event.DeviceListChangeEventModel;
import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.syteno.stencil.activity.scene.SceneCreateActivity;
import com.syteno.stencil.activity.scene.SceneEditActivity;
import com.syteno.stencil.bean.SceneMenuBean;
import com.syteno.stencil.bean.SceneReqBean;
import com.syteno.stencil.event.SceneListModifyEvent;
import com.syteno.stencil.event.type.SceneListModifyEventModel;
import com.syteno.stencil.model.scene.ISceneListModel;
import com.syteno.stencil.view.scene.ISceneListView;

public class SceneListPresenter extends BasePresenter implements DeviceListChangeEvent, SceneListModifyEvent {

    private ISceneListModel model;
    private ISceneListView view;

    public SceneListPresenter(Activity activity, ISceneListView view) {
        super(activity);
        this.model = new SceneListModel(activity, mHandler);
        this.view = view;

        // Shows whatever the model holds now; reloadScenes fetches fresh data.
        view.updateSceneList(model.getScenes());

        SyteNoSdk.getEventBus().register(this);
    }

    public void refreshList() {
        view.updateSceneList(model.getScenes());
    }

    /**
     * Status 0 lets the scene run, and 1, 2 and 3 each map to a toast text. Any other status
     * leaves res at -1, and nothing happens.
     */
    public void executeScene(SceneMenuBean bean) {
        // 判断执行条件
        int res = -1;
        switch (model.getExecuteStatus(bean)) {
            case 0:
                res = 0;
                break;
            case 1:

                res = R.string.ty_smart_scene_all_device_offline;
                break;
            case 2:
                res = R.string.ty_smart_scene_all_device_remove;
                break;
            case 3:
                res = R.string.ty_smart_scene_all_device_abnor;
                break;
        }

        if (res == 0) {
            // The dialog gets the scene's request before execution starts.
            SceneReqBean sceneBean = model.getSceneRequest(bean);
            view.showExecuteDialog(sceneBean);
            model.executeScene(bean);
        } else if (res != -1) {
            view.showToast(res);
        }
    }

    public void onSceneDelete(SceneMenuBean bean) {
        model.deleteScene(bean);
    }


    public void openSceneEdit(Fragment fragment, SceneMenuBean bean) {
        SceneReqBean editBean = model.getSceneRequest(bean);
        // A null request from the model opens nothing; edit uses request code 909 and create uses
        // 910.
        if (editBean != null) {
            Intent intent = SceneEditActivity.getStartEditSceneIntent(fragment.getActivity(), editBean);
            fragment.startActivityForResult(intent, 909);
        }
    }


    /**
     * 创建场景
     */
    public void openSceneCreate(Fragment fragment) {
        Intent intent = SceneCreateActivity.getStartCreateSceneIntent(fragment.getActivity());
        fragment.startActivityForResult(intent, 910);
    }

    public void reloadScenes() {
        model.loadScenes();
        view.loadStart();
    }

    /**
     * 1234 ends loading and falls through to 1238, so both toast the Result's error. 1235 redraws
     * after a load, 1239 removes one deleted scene, and 1237 is consumed without action. Other
     * codes go to BasePresenter.
     */
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 1234:
                view.loadFinish();
                // falls through to show the error
            case 1238:
                Result result = (Result) msg.obj;
                view.showToast(result.getError());
                break;

            case 1235:
                view.updateSceneList(model.getScenes());
                view.loadFinish();
                break;

            case 1237:
                break;

            case 1239:
                view.removeScene((SceneMenuBean) msg.obj);
                view.loadFinish();
                break;

            default:
                return super.handleMessage(msg);
        }

        return true;
    }

    /**
     * Unregisters before releasing the model; the cast means SceneListModel must extend BaseModel.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        SyteNoSdk.getEventBus().unregister(this);
        ((BaseModel)model).onDestroy();
    }

    /**
     * Redraws from the current model data without reloading.
     */
    @Override
    public void onEventMainThread(DeviceListChangeEventModel deviceListChangeEventModel) {
        view.updateSceneList(model.getScenes());
    }

    @Override
    public void onEvent(SceneListModifyEventModel modifyEventModel) {
        reloadScenes();
    }
}
