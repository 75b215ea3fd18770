package unnamed;

import a.does.not.Exists2;

import android.content.DialogInterface;
import android.os.Build;

import com.ali.fixHelper;
import com.tuya.smart.utils.DialogUtil;
import com.syteno.stencil.model.ISuccessCallback;

/**
 * Input-dialog listener for renameDevice2. It holds devId and callback for the rename. The
 * two-argument a receives titleName, and the one-argument a receives only the dialog. access$3300
 * gives it access to the private renameDeviceRemote.
 */
class DeviceBindPresenter$4 implements DialogUtil.SimpleInputDialogInterface {
    DeviceBindPresenter presenter;
    String devId;
    ISuccessCallback callback;

    static {
        fixHelper.fixfunc(new int[]{242, 243, 244});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists2.class.toString();
        }
    }

    DeviceBindPresenter$4(DeviceBindPresenter p, String id, ISuccessCallback cb){
        this.presenter = p;
        this.devId = id;
        this.callback = cb;
    }

    @Override
    public native void a(DialogInterface dialog, String titleName);

    @Override
    public native void a(DialogInterface dialog);
}
