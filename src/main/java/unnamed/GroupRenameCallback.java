package unnamed;

import a.does.not.Exists2;

import android.os.Build;

import com.ali.fixHelper;
import com.syteno.stencil.R;
import com.tuya.smart.android.hardware.model.IControlCallback;
import com.syteno.stencil.model.ISuccessCallback;

/**
 * Listener for the group rename request. It keeps the requested name with the caller's callback.
 */
class GroupRenameCallback implements IControlCallback {
    ISuccessCallback callback;
    String titleName;
    GroupPresenter owner;

    // Registers this class's methods with the hotfix runtime; the Exists2 branch never runs.
    static {
        fixHelper.fixfunc(new int[]{1336, 1337, 1338});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists2.class.toString();
        }
    }

    GroupRenameCallback(GroupPresenter owner, ISuccessCallback callback, String titleName) {
        this.owner = owner;
        this.callback = callback;
        this.titleName = titleName;
    }

    @Override
    public void onError(String code, String error) {
        ToastHelper.showToast(owner.context, owner.context.getString(R.string.fail) + " " + error);
    }

    /**
     * callback may be null; the success toast is shown either way.
     */
    @Override
    public void onSuccess() {
        if (callback != null) {
            callback.onSuccess(titleName);
        }
        ToastHelper.showToast(owner.context, owner.context.getString(R.string.success));
    }
}
