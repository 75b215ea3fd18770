/*
 * Adapts an IResultCallback to SharedMemberModel. An error passes its code and message to
 * postError, and a success, which carries no data, calls the model with the value 49.
 */
package unnamed;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.tuya.smart.sdk.api.IResultCallback;

/**
 * Plain result callback with no payload, the same shape as RemoveSentShareCallback.
 */
class RemoveMemberCallback implements IResultCallback {
    SharedMemberModel model;

    static {
        // Registers the native method bodies.
        fixHelper.fixfunc(new int[]{5441, 5442, 5443});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    RemoveMemberCallback(SharedMemberModel model) {
        this.model = model;
    }

    @Override
    public void onError(String code, String error) {
        model.postError(code, error);
    }

    @Override
    public void onSuccess() {
        model.a(49);
    }
}
