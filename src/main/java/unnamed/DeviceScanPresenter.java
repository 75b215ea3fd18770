/*
 * Activates a device from a uuid and local key and routes the outcome to the view, while listening
 * on the event bus for scan results and page-close events. A scan result whose source is "3" is
 * parsed as a URL, and a non-empty "uuid" parameter fills the view's form and updates its confirm
 * control. Model replies arrive as 104 with a CommonDeviceBean on success, or 103 with a Result on
 * failure. Results coming back from the screen opened with request 1101 can finish this activity
 * too.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;

import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.sdk.TuyaSdk;
import com.syteno.stencil.bean.CommonDeviceBean;
import com.syteno.stencil.component.qrcode.event.ScanEvent;
import com.syteno.stencil.event.PageCloseEvent;
import com.syteno.stencil.event.type.PageCloseEventModel;
import com.syteno.stencil.model.addDevice.IDeviceScanModel;
import com.syteno.stencil.view.IDeviceScanView;

public class DeviceScanPresenter extends BasePresenter implements ScanEvent,
        PageCloseEvent {

    private IDeviceScanModel model;
    private IDeviceScanView view;
    private Context context;

    public DeviceScanPresenter(Context context, IDeviceScanView view) {
        super(context);
        this.view = view;
        this.context = context;
        model = new DeviceScanModel(context, mHandler);
        TuyaSdk.getEventBus().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        TuyaSdk.getEventBus().unregister(this);
    }

    public void activateDevice(String uuid, String localKey) {
        model.scanDevice(uuid, localKey);
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 104:
                CommonDeviceBean bean = (CommonDeviceBean) msg.obj;
                view.hideLoading();
                // Loading is hidden before navigating, and the success page receives the activated
                // bean's devId.
                view.gotoSucc(bean.getDevId());
                break;
            case 103:
                Result result = (Result) msg.obj;
                ToastHelper.showErrorToast(context, result.getError());
                view.hideLoading();
                break;
            default:
                return super.handleMessage(msg);
        }
        return true;
    }

    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 1101:
                // Only results for request 1101 are handled; codes 1012, 1013, 1015 and 1016 pass
                // on to this activity's caller with the same data and finish it, and any other
                // code leaves the screen open.
                switch (resultCode) {
                    case 1012:// finish all
                    case 1013:
                    case 1015:
                    case 1016:
                        ((Activity) context).setResult(resultCode, data);
                        ((Activity) context).finish();
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onEvent(ScanResultModel result) {
        // Results from any other source are ignored.
        if (TextUtils.equals(result.getSource(), "3")) {
            String scanResult = result.getResult();
            if (!TextUtils.isEmpty(scanResult) && scanResult.startsWith("syteNo--")) {
                // Every occurrence of "syteNo--" is replaced, not only the leading one, by the
                // string UrlRouter.reset() returns, before the text is parsed.
                scanResult = scanResult.replace("syteNo--", UrlRouter.reset());
            }
            UrlRouter urlParser = new UrlRouter(scanResult);
            String uuid = (String) urlParser.getParams().get("uuid");
            // When the uuid is missing or empty, the view is left unchanged.
            if (!TextUtils.isEmpty(uuid)) {
                view.updateUUid(uuid);
                view.updateConfirm();
            }
        }
    }


    @Override
    public void onEvent(PageCloseEventModel eventModel) {
        ((Activity) context).finish();
    }
}
