/*
 * Ends the token step of a bind. Either way, the progress dialog is dismissed first. A token then
 * starts activation on the presenter. A failure goes to the presenter's handleMessage as message
 * 6, carrying a Result with the code and message.
 */
package unnamed;

import a.does.not.Exists2;

import android.os.Build;
import android.os.Message;

import com.ali.fixHelper;
import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.sdk.api.ITuyaActivatorGetToken;

/**
 * Token callback from fetchToken. Both methods are implemented natively and reach the presenter
 * through the presenter field.
 */
class DeviceBindTokenCallback implements ITuyaActivatorGetToken {

    DeviceBindPresenter presenter;

    static {
        fixHelper.fixfunc(new int[]{374, 375, 376});
        // SDK_INT is at least 1 on any device, so this branch never runs.
        if (Build.VERSION.SDK_INT <= 0) {
            Exists2.class.toString();
        }
    }

    DeviceBindTokenCallback(DeviceBindPresenter p){
        this.presenter = p;
    }
    @Override
    public void onSuccess(String token) {
        ProgressDialogUtil.dismiss();
        presenter.startActivation(token);
    }

    @Override
    public void onFailure(String errorCode, String errorMsg) {
        // no token: the network (or the cloud) failed
        ProgressDialogUtil.dismiss();
        // Message.obtain takes a pooled Message; with a null target it is handed straight to
        // handleMessage rather than sent through a Handler.
        presenter.handleMessage(Message.obtain(null, 6, new Result(errorCode, errorMsg)));
    }
}
