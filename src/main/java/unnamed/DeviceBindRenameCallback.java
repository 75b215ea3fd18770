/*
 * Finishes a remote rename. Success hands the requested name to the caller's ISuccessCallback.
 * Failure shows the SDK's message as an error toast in the presenter's activity.
 */
package unnamed;

import a.does.not.Exists2;

import android.os.Build;

import com.ali.fixHelper;
import com.tuya.smart.android.hardware.model.IControlCallback;
import com.syteno.stencil.model.ISuccessCallback;

/**
 * Listener for TuyaDevice.renameDevice in renameDeviceRemote. It keeps the requested titleName and
 * the caller's callback for when onSuccess or onError arrives.
 */
class DeviceBindRenameCallback implements IControlCallback {
    ISuccessCallback callback;
    String titleName;
    DeviceBindPresenter presenter;

    static {
        fixHelper.fixfunc(new int[]{175, 176, 177});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists2.class.toString();
        }
    }

    DeviceBindRenameCallback(DeviceBindPresenter p, ISuccessCallback cb, String title){
        this.presenter = p;
        this.callback = cb;
        this.titleName = title;
    }

    @Override
    public void onError(String s, String s1) {
        // On error the caller's callback is never called; only the toast reports it, and the error
        // code is not used.
        ToastHelper.showErrorToast(DeviceBindPresenter.activityOf(presenter), s1);
    }

    @Override
    public void onSuccess() {
        // With a null callback, a successful rename has no visible result.
        if (callback != null) {
            callback.onSuccess(titleName);
        }
    }
}
