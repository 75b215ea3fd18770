/*
 * Handles the rename input dialog's two callbacks. The confirm path trims the typed name and, when
 * anything is left, renames devId remotely through the presenter. The other path only dismisses
 * the dialog.
 */
package unnamed;

import a.does.not.Exists2;

import android.content.DialogInterface;
import android.os.Build;

import com.ali.fixHelper;
import com.syteno.stencil.R;
import com.tuya.smart.utils.DialogUtil;
import com.syteno.stencil.model.ISuccessCallback;

/**
 * Input-dialog listener for renameDevice2. It holds devId and callback for the rename. The
 * two-argument a receives titleName, and the one-argument a receives only the dialog.
 * renameDeviceRemoteOf gives it access to the private renameDeviceRemote.
 */
class DeviceBindRenameDialogListener implements DialogUtil.SimpleInputDialogInterface {
    DeviceBindPresenter presenter;
    String devId;
    ISuccessCallback callback;

    static {
        fixHelper.fixfunc(new int[]{242, 243, 244});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists2.class.toString();
        }
    }

    DeviceBindRenameDialogListener(DeviceBindPresenter p, String id, ISuccessCallback cb){
        this.presenter = p;
        this.devId = id;
        this.callback = cb;
    }

    @Override
    public void a(DialogInterface dialog, String titleName) {
        // A null, empty or all-blank name shows rename_empty and stops; e.g. "  Lamp " goes on as
        // "Lamp".
        if (titleName == null || titleName.trim().isEmpty()) {
            ToastHelper.showToast(DeviceBindPresenter.activityOf(presenter), R.string.rename_empty);
            return;
        }
        // The trimmed name, not the raw input, is what DeviceBindRenameCallback later hands to the
        // callback.
        DeviceBindPresenter.renameDeviceRemoteOf(presenter, devId, titleName.trim(), callback);
    }

    @Override
    public void a(DialogInterface dialog) {
        dialog.dismiss();
    }
}
