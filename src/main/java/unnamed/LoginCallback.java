package unnamed;

import a.does.not.Exists2;

import android.os.Build;

import com.ali.fixHelper;
import com.tuya.smart.android.user.api.ILoginCallback;
import com.tuya.smart.android.user.bean.User;

/**
 * Holds the presenter so login results can reach it. Both callback methods are native, with no
 * Java body.
 */
class LoginCallback implements ILoginCallback {
    LoginPresenter presenter;

    static {
        fixHelper.fixfunc(new int[]{435, 436, 437});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists2.class.toString();
        }
    }

    LoginCallback(LoginPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public native void onError(String code, String error);

    @Override
    public native void onSuccess(User user);
}
