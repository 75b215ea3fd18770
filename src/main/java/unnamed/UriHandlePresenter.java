/*
 * Routes scan results and device events for a page that identifies itself by the source string
 * returned from refreshData. A scan result is handled only when its source equals that string. The
 * same check sets matched, which gates later device-type and add-device events. A handled URI has
 * its old prefix swapped and is offered to the scan model first; UrlRouter opens it only if
 * verifyScan returns false, with an error toast if opening fails too.
 */
package unnamed;

import com.syteno.stencil.R;
import android.content.Context;
import android.text.TextUtils;

import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.syteno.stencil.bean.DeviceTypeBeanWrapper;
import com.syteno.stencil.component.qrcode.event.ScanEvent;
import com.syteno.stencil.event.AddDeviceEvent;
import com.syteno.stencil.event.DeviceTypeEvent;
import com.syteno.stencil.event.OpenDevControlPanelEvent;
import com.syteno.stencil.event.type.AddDeviceEventModel;
import com.syteno.stencil.event.type.DevControlPanelEventModel;
import com.syteno.stencil.event.type.DeviceTypeEventModel;
import com.syteno.stencil.model.scan.IScanModel;

public abstract class UriHandlePresenter extends BasePresenter implements ScanEvent, AddDeviceEvent, DeviceTypeEvent, OpenDevControlPanelEvent {

    private IScanModel scanModel;

    /**
     * Result of the most recent source check; it stays false until a matching scan arrives.
     */
    private boolean matched;

    private Context context;
    public UriHandlePresenter(Context context) {
        super(context);
        scanModel = new ScanModel(context, mHandler);
        this.context = context;
    }

    private void handleUri(String uri) {

        if (!TextUtils.isEmpty(uri) && uri.startsWith("syteNo--")) {
            // 将旧的协议前缀替换为当前的前缀
            uri = uri.replace("syteNo--", UrlRouter.reset());
        }
        UrlRouter urlRouter = new UrlRouter(uri);
        // A true result from verifyScan ends handling here; only false falls through to opening
        // the URL.
        if (!scanModel.verifyScan(urlRouter.getUrl(), urlRouter.getParams())) {

            if (!urlRouter.open(context)) {
                ToastHelper.showToast(context, R.string.system_error);
            }
        }
    }

    private boolean checkSource(String source) {
        // matched keeps the outcome of the last scan, so a non-matching scan also blocks the
        // device events that follow it.
        matched = TextUtils.equals(source, refreshData());
        return matched;
    }

    @Override
    public void onEvent(ScanResultModel model) {
        if (checkSource(model.getSource())) {
            handleUri(model.getResult());
        }
    }

    @Override
    public void onEvent(DeviceTypeEventModel deviceTypeEventModel) {
        if (matched) {
            onDeviceTypeSelected(deviceTypeEventModel.getWrapper());
        }
    }

    @Override
    public void onEvent(AddDeviceEventModel deviceEventeModel) {
        if (matched) {
            createTaskBean(deviceEventeModel.getBean().getDevId());
        }
    }

    @Override
    public void onEventMainThread(DevControlPanelEventModel devControlPanelEventModel) {
        // Control-panel events call buildTaskInfo without checking matched.
        buildTaskInfo();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        scanModel.onDestroy();
    }

    public abstract void onDeviceTypeSelected(DeviceTypeBeanWrapper wrapper);

    public abstract void createTaskBean(String devId);

    public abstract String refreshData();

    public abstract void buildTaskInfo();
}
