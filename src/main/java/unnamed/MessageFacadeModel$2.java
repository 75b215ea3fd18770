package unnamed;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;

import java.util.List;

/**
 * Listener for a request with a Boolean result. It keeps the model and the id list it was created
 * for.
 */
class MessageFacadeModel$2 implements Business.ResultListener {
    List list;
    MessageFacadeModel model;

    static {
        // Registers the native method bodies.
        fixHelper.fixfunc(new int[]{4459, 4460, 4461, 4462, 4463});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    /**
     * The list is stored by reference, so later changes the caller makes to it are seen here.
     */
    MessageFacadeModel$2(MessageFacadeModel model, List list) {
        this.model = model;
        this.list = list;
    }

    public native void a(BusinessResponse response, Boolean result, String tag);

    public native void b(BusinessResponse response, Boolean result, String tag);

    @Override
    public native void onFailure(BusinessResponse response, Object result, String tag);

    @Override
    public native void onSuccess(BusinessResponse response, Object result, String tag);
}
