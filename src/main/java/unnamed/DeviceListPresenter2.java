/*
 * Base for the device pickers in scene editing. The subclass picks the model, and loadDevices
 * starts a fetch that the model answers on mHandler with 909 (list ready) or 910 (error). A tapped
 * row is mapped back to a device id and handed to onDeviceSelected. A page-close event from the
 * bus finishes the Activity, and onDestroy unregisters and releases the model.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Message;

import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.sdk.TuyaSdk;
import com.syteno.stencil.bean.SceneDevBean;
import com.syteno.stencil.event.PageCloseEvent;
import com.syteno.stencil.event.type.PageCloseEventModel;
import com.syteno.stencil.model.scene.ISceneDeviceListModel;
import com.syteno.stencil.view.scene.ISceneDeviceListView;

import java.util.List;

public abstract class DeviceListPresenter2 extends BasePresenter implements PageCloseEvent {
    private ISceneDeviceListView view;
    private ISceneDeviceListModel model;
    protected final Context context;

    public DeviceListPresenter2(Context context, ISceneDeviceListView view) {
        super(context);
        this.context = context;
        this.view = view;
        // createModel runs inside this constructor before subclass fields are set, so overrides
        // may rely only on state assigned before this line, such as context.
        this.model = createModel();
        TuyaSdk.getEventBus().register(this);
    }

    abstract ISceneDeviceListModel createModel();

    /**
     * The view shows loading until handleMessage receives 909 or 910.
     */
    public void loadDevices() {
        model.loadDevices();

        view.loadStart();
    }

    public void onItemClick(int position) {
        List<SceneDevBean> cacheList = model.getDevices();
        // A null list or a position outside the current list is ignored.
        if (cacheList == null || position < 0 || position >= cacheList.size()) return;
        SceneDevBean wrapperBean = cacheList.get(position);

        onDeviceSelected(wrapperBean.getDevId());
    }

    public abstract void onDeviceSelected(String devId);

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 909:
                view.updateList(model.getDevices());
                view.loadFinish();
                break;

            case 910:
                Result result = (Result) msg.obj;
                view.showToast(result.getError());
                view.loadFinish();
                break;

            default:
                return super.handleMessage(msg);
        }

        return true;
    }

    @Override
    public void onEvent(PageCloseEventModel model) {
        ((Activity) context).finish();
    }

    /**
     * The model is cast to BaseModel to release it, so each createModel result must extend
     * BaseModel.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        TuyaSdk.getEventBus().unregister(this);
        ((BaseModel)model).onDestroy();
    }
}
