/*
 * Handles the outcome of a nick name change for a PersonalInfoModel. An error is reported as code
 * 1 with the server's code and text. Success is reported as code 2 with the name that was asked
 * for, since onSuccess itself brings no value.
 */
package unnamed;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.tuya.smart.android.user.api.IReNickNameCallback;

/**
 * Rename callback. It keeps the requested nick name, so that value is still at hand when onSuccess
 * or onError runs.
 */
class NickNameUpdateCallback implements IReNickNameCallback {
    String nickName;
    PersonalInfoModel model;

    static {
        // Registers the native method bodies.
        fixHelper.fixfunc(new int[]{22401, 22402, 22403});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    NickNameUpdateCallback(PersonalInfoModel model, String nickName) {
        this.model = model;
        this.nickName = nickName;
    }

    @Override
    public void onError(String code, String error) {
        // Outcomes that arrive after the model is destroyed are dropped.
        if (!model.isDestory()) {
            PersonalInfoModel.resultErrorOf(model, 1, code, error);
        }
    }

    @Override
    public void onSuccess() {
        if (!model.isDestory()) {
            // The payload is the name kept at construction, not a value read back from the server.
            PersonalInfoModel.resultSuccessOf(model, 2, nickName);
        }
    }
}
