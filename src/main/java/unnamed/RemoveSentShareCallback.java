/*
 * Passes the outcome of a request with no payload to SharedMemberModel. Failures go to postError
 * with their code and message; success calls the model with 49, the same value
 * RemoveMemberCallback uses.
 */
package unnamed;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.tuya.smart.sdk.api.IResultCallback;

/**
 * Result callback with no payload; only the model is kept.
 */
class RemoveSentShareCallback implements IResultCallback {
    SharedMemberModel model;

    static {
        // Registers the native method bodies.
        fixHelper.fixfunc(new int[]{5047, 5048, 5049});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    RemoveSentShareCallback(SharedMemberModel model) {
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
