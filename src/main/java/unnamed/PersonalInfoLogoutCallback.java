/*
 * Handles the outcome of a logout for a PersonalInfoModel. An error is reported as code 3 with the
 * server's code and text; success is reported as code 4 with no payload.
 */
package unnamed;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.tuya.smart.android.user.api.ILogoutCallback;

/**
 * Logout callback. The owning model is the only state either outcome can use.
 */
class PersonalInfoLogoutCallback implements ILogoutCallback {
    PersonalInfoModel model;

    static {
        // Registers the native method bodies.
        fixHelper.fixfunc(new int[]{21714, 21715, 21716});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    PersonalInfoLogoutCallback(PersonalInfoModel model) {
        this.model = model;
    }

    @Override
    public void onError(String code, String error) {
        // Unlike the rename callback, neither outcome checks isDestory, so both are reported even
        // when the model is already destroyed.
        PersonalInfoModel.resultErrorOf(model, 3, code, error);
    }

    @Override
    public void onSuccess() {
        PersonalInfoModel.resultSuccessOf(model, 4, null);
    }
}
