package unnamed;

import a.does.not.Exists0;

import android.content.Context;
import android.os.Build;

import com.ali.fixHelper;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.syteno.stencil.bean.MessageFacadeBean;
import com.syteno.stencil.model.persionalCenter.IMessageModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Model behind the message list. Its listener classes reach the private message list through the
 * static accessor below.
 */
public class MessageFacadeModel extends BaseModel implements IMessageModel {
    private BleCache messageHelper;
    private ArrayList<MessageFacadeBean> messageFacades;

    static {
        // Registers the native method bodies.
        fixHelper.fixfunc(new int[]{19500, 19501, 19502, 19503});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    /**
     * Static accessor that gives the listener classes the private message list. It returns the
     * field itself, not a copy.
     */
    static ArrayList access$3200(MessageFacadeModel model) {
        return model.messageFacades;
    }

    public MessageFacadeModel(Context context, SafeHandler mHandler) {
        super(context, mHandler);
        // The cache is fetched once here, so every method uses the same instance.
        messageHelper = BleCache.getInstance();
    }

    @Override
    public native void loadMessages();

    @Override
    public native void deleteMessages(List<String> mids);

    @Override
    public native void onDestroy();
}
