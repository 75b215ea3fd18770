/*
 * Turns the SDK login callback into LoginPresenter messages: an error becomes message 16 carrying
 * the code and error text, and a success becomes message 15. Both go straight to handleMessage on
 * the thread that invoked the callback.
 */
package unnamed;

import a.does.not.Exists2;

import android.os.Build;

import com.ali.fixHelper;
import com.tuya.smart.android.user.api.ILoginCallback;
import com.tuya.smart.android.user.bean.User;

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
    public void onError(String code, String error) {
        // LoginPresenter casts msg.obj to Result for message 16, which is the object this packed
        // message carries.
        presenter.handleMessage(MessageUtil.obtainResultMessage(16, code, error));
    }

    @Override
    public void onSuccess(User user) {
        // The model has saved the user; 15 takes the presenter home.
        presenter.handleMessage(MessageUtil.obtainMessage(15));
    }
}
