package unnamed;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.syteno.stencil.bean.MessageFacadeBean;

import java.util.ArrayList;

/**
 * Listener for a request whose result is typed as a MessageFacadeBean list. It keeps the owning
 * model so it can reach that model's state.
 */
class MessageFacadeModel$1 implements Business.ResultListener {
    MessageFacadeModel model;

    static {
        // Registers the native method bodies.
        fixHelper.fixfunc(new int[]{4548, 4549, 4550, 4551, 4552});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    /**
     * Holds a strong reference, so the model stays reachable while this listener is.
     */
    MessageFacadeModel$1(MessageFacadeModel model) {
        this.model = model;
    }

    public native void a(BusinessResponse response, ArrayList<MessageFacadeBean> result, String tag);

    public native void b(BusinessResponse response, ArrayList<MessageFacadeBean> result, String tag);

    @Override
    public native void onFailure(BusinessResponse response, Object result, String tag);

    @Override
    public native void onSuccess(BusinessResponse response, Object result, String tag);
}
