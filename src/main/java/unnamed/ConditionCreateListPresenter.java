/*
 * Lists the devices a scene condition can be built from. It matches the action variant except that
 * it loads through SceneDeviceListModel and opens ConditionCreateListActivity with the tapped
 * device's id under "extra_dev_id".
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.syteno.stencil.activity.scene.ConditionCreateListActivity;
import com.syteno.stencil.model.scene.ISceneDeviceListModel;
import com.syteno.stencil.view.scene.ISceneDeviceListView;

public class ConditionCreateListPresenter extends DeviceListPresenter2 {

    public ConditionCreateListPresenter(Context context, ISceneDeviceListView view) {
        super(context, view);
    }

    @Override
    ISceneDeviceListModel createModel() {
        return new SceneDeviceListModel(context, mHandler);
    }

    @Override
    public void onDeviceSelected(String devId) {
        Intent intent = new Intent(context, ConditionCreateListActivity.class);
        intent.putExtra("extra_dev_id", devId);
        // The context given to the constructor must be an Activity for this cast to hold.
        ActivityNavigator.startActivity((Activity) context, intent, 0, false);
    }
}
