/*
 * Loads the list of device types through its model, shows it in the view and handles the selection
 * and navigation callbacks the base class declares. Model replies arrive as 102, after which the
 * list is read back from the model, or as 101, whose Result error is shown as a toast. Selecting a
 * type opens the tip screen, and createTaskBean opens the scan-bind screen for a gateway id.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Message;

import com.tuya.smart.android.base.SyteNoSdk;
import com.tuya.smart.android.mvp.bean.Result;
import com.syteno.stencil.activity.addDevice.DeviceScanBindActivity;
import com.syteno.stencil.bean.DeviceTypeBeanWrapper;
import com.syteno.stencil.model.addDevice.IDeviceTypeModel;
import com.syteno.stencil.view.IDeviceTypeView;

public class DeviceTypePresenter extends UriHandlePresenter {
    private Context context2;
    private IDeviceTypeModel model2;
    private IDeviceTypeView view;

    public DeviceTypePresenter(Context context, IDeviceTypeView view) {
        super(context);
        context2 = context;
        this.view = view;
        model2 = new DeviceTypeModel(context, mHandler);
        // This registers on SyteNoSdk's bus, so onDestroy must unregister from that same bus.
        SyteNoSdk.getEventBus().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SyteNoSdk.getEventBus().unregister(this);
    }

    public void loadData() {
        model2.loadDeviceTypes();
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 102:
                // The message carries no payload; the list is read from the model when the message
                // is handled.
                view.updateTypeList(model2.getDeviceTypes());
                break;
            case 101:
                Result result = (Result) msg.obj;
                view.showToast(result.getError());
                break;
            default:
                return super.handleMessage(msg);
        }
        return true;
    }

    @Override
    public void onDeviceTypeSelected(DeviceTypeBeanWrapper data) {
        view.gotoTipActivity(data);
    }

    @Override
    public String refreshData() {
        // Returns the fixed string "4" whatever the state.
        return "4";
    }

    @Override
    public void buildTaskInfo() {
        // Building task info here only closes the screen.
        view.finishActivity();
    }

    @Override
    public void createTaskBean(String mGWId) {
        // The gateway id travels under "extra_device_scan_bind_gwid", and the screen is started
        // for result with request code 911.
        Intent intent = new Intent(context2, DeviceScanBindActivity.class);
        intent.putExtra("extra_device_scan_bind_gwid", mGWId);
        ActivityNavigator.startActivityForResult((Activity) context2, intent,
                911, 0, false);
    }
}
