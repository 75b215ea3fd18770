/*
 * Lists the devices a scene action can be built from. DeviceListPresenter2 loads the list and
 * turns a tapped row into a device id; this subclass backs it with SceneDeviceListCacheModel and
 * opens ActionCreateListActivity for that id.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.syteno.stencil.activity.scene.ActionCreateListActivity;
import com.syteno.stencil.model.scene.ISceneDeviceListModel;
import com.syteno.stencil.view.scene.ISceneDeviceListView;

public class ActionCreateListPresenter extends DeviceListPresenter2 {

    public ActionCreateListPresenter(Context context, ISceneDeviceListView view) {
        super(context, view);
    }

    @Override
    ISceneDeviceListModel createModel() {
        return new SceneDeviceListCacheModel(context, mHandler);
    }

    @Override
    public void onDeviceSelected(String devId) {
        Intent intent = new Intent(context, ActionCreateListActivity.class);
        intent.putExtra("extra_dev_id", devId);
        // The context is cast to Activity, so this presenter must be built with one or the cast
        // throws.
        ActivityNavigator.startActivity((Activity) context, intent, 0, false);
    }
}
