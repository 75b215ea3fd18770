/*
 * Runs the bind screen variant that uses DeviceActivateModel. Activation and the countdown always
 * start, whatever the mode. Messages 2 and 9 are handled here and never reach the parent. Message
 * 16 refreshes the device list and then falls through to the parent. After success the activator
 * keeps running for 10 seconds before the finish message stops it.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Message;

import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.device.api.response.GwDevResp;
import com.tuya.smart.android.mvp.bean.Result;
import com.syteno.stencil.view.IMultiECBindView;

import java.util.List;

public class MultiDeviceBindPresenter extends DeviceBindPresenter {
    private String gwId2;

    public MultiDeviceBindPresenter(Activity activity, IMultiECBindView view) {
        super(activity, view);
    }

    @Override
    protected void createActivator(Context context) {
        // Called from the parent constructor, before gwId2 or any other field of this class is
        // initialized.
        this.activator = new DeviceActivateModel(context, mHandler);
    }

    @Override
    protected void startActivation(String token) {
        ((DeviceActivateModel) activator).activateDevice(this.ssid, this.password, token);
        showConnecting();
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 2:
                L.d("ECBindPresenter ggg", "ec_active_error");
                stopActivation();
                // Always hands back to the caller with result 1016. The parent's bindSuccess and
                // apModeSupported checks are skipped.
                finishWithRetry();
                return true;
            case 9:
                L.d("ECBindPresenter ggg", "active_success");
                // msg.obj must be a Result wrapping a GwDevResp. Unlike the parent's success
                // cases, stopActivation is not called here, so activation goes on until the
                // delayed 1100.
                GwDevResp bean = (GwDevResp) ((Result) msg.obj).getObj();
                gwId2 = bean.getGwId();
                onSuccess();
                return true;
            case 16: {
                List list = (List) ((Result) msg.obj).getObj();
                ((IMultiECBindView) view).updateDevList(DeviceAddHelper.toDeviceList(list));
            }
        }

        return super.handleMessage(msg);
    }

    @Override
    protected void sendFinishMessage() {
        // Delays the 1100 message, and with it stopActivation, by 10 seconds. onDestroy in the
        // parent removes it if the screen closes first.
        mHandler.sendEmptyMessageDelayed(1100, 10000L);
    }

    @Override
    public String getGwId2() {
        return gwId2;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
