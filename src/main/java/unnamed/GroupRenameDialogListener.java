package unnamed;

import a.does.not.Exists2;

import android.content.DialogInterface;
import android.os.Build;

import com.ali.fixHelper;
import com.tuya.smart.utils.DialogUtil;
import com.syteno.stencil.model.ISuccessCallback;

/**
 * Input-dialog listener for group rename. It holds the presenter and the caller's callback.
 */
class GroupRenameDialogListener implements DialogUtil.SimpleInputDialogInterface {
    ISuccessCallback callback;
    GroupPresenter owner;

    // Registers this class's methods with the hotfix runtime; the Exists2 branch never runs.
    static {
        fixHelper.fixfunc(new int[]{1317, 1318, 1319});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists2.class.toString();
        }
    }

    GroupRenameDialogListener(GroupPresenter owner, ISuccessCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    /**
     * Cancelled: the dialog closes and the name stays.
     */
    @Override
    public void a(DialogInterface dialog) {
        dialog.dismiss();
    }

    /**
     * The typed name goes to the group.
     */
    @Override
    public void a(DialogInterface dialog, String titleName) {
        owner.updateName(titleName, callback);
    }
}
