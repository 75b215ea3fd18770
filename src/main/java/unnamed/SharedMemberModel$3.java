package unnamed;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.tuya.smart.android.user.bean.PersonBean;
import com.tuya.smart.sdk.api.IQueryUserShareListCallback;

import java.util.List;

/**
 * Callback for the user share list query. Results arrive as a list of PersonBean.
 */
class SharedMemberModel$3 implements IQueryUserShareListCallback {
    SharedMemberModel model;

    static {
        // Registers the native method bodies.
        fixHelper.fixfunc(new int[]{5133, 5134, 5135});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    SharedMemberModel$3(SharedMemberModel model) {
        this.model = model;
    }

    @Override
    public native void onError(String code, String error);

    @Override
    public native void onSuccess(List<PersonBean> persons);
}
