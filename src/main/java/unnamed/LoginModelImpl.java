package unnamed;

import a.does.not.Exists0;

import android.content.Context;
import android.os.Build;

import com.ali.fixHelper;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.user.model.BaseLoginModel;

public class LoginModelImpl extends BaseLoginModel {

    static {
        fixHelper.fixfunc(new int[]{10789, 10790});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    /**
     * Context and handler go straight to BaseLoginModel. This class keeps no copy of its own.
     */
    public LoginModelImpl(Context context, SafeHandler handler) {
        super(context, handler);
    }

    @Override
    public void onDestroy() {
        // Nothing of its own to release: the base stops the event subscriptions and drops late results.
        super.onDestroy();
    }
}
