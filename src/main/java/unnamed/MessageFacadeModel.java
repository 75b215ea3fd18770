package unnamed;

import a.does.not.Exists0;

import android.content.Context;
import android.os.Build;

import com.ali.fixHelper;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.android.network.ApiParams;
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
    static ArrayList messageFacadesOf(MessageFacadeModel model) {
        return model.messageFacades;
    }

    public MessageFacadeModel(Context context, SafeHandler mHandler) {
        super(context, mHandler);
        // The cache is fetched once here, so every method uses the same instance.
        messageHelper = BleCache.getInstance();
    }

    /**
     * The user's messages, newest first: message 2 with the list, or 1 with the error.
     */
    @Override
    public void loadMessages() {
        if (messageFacades == null) {
            messageFacades = new ArrayList<>();
        }
        ApiParams params = new ApiParams("msg.list", "1.0");
        params.setSessionRequire(true);
        messageHelper.asyncArrayList(params, MessageFacadeBean.class, new MessageListResultListener(this));
    }

    /**
     * Deletes the messages with these ids: message 4 with the messages left, or 3 with the error.
     */
    @Override
    public void deleteMessages(List<String> mids) {
        if (messageFacades == null) {
            messageFacades = new ArrayList<>();
        }
        ApiParams params = new ApiParams("msg.delete", "1.0");
        params.putPostData("ids", mids);
        params.setSessionRequire(true);
        messageHelper.asyncRequest(params, Boolean.class, new MessageDeleteResultListener(this, mids));
    }

    /**
     * The messages are read: the red dots of the message center go out, and the newest time
     * becomes the one later checks compare with.
     */
    static void markMessagesReadOf(MessageFacadeModel model) {
        long newest = PreferenceUtil.getLong("message_time_stamp");
        for (MessageFacadeBean bean : model.messageFacades) {
            newest = Math.max(newest, bean.getTime());
        }
        PreferenceUtil.putLong("message_time_stamp", newest);
        PreferenceUtil.putBoolean("message_has_new", false);
        PreferenceUtil.putBoolean("home_center_tab_has_new", false);
    }

    static void resultSuccessOf(MessageFacadeModel model, int what, Object obj) {
        model.resultSuccess(what, obj);
    }

    static void resultErrorOf(MessageFacadeModel model, int what, String code, String error) {
        model.resultError(what, code, error);
    }

    /**
     * The shared business stays alive for the other screens; the answers still on their way are
     * dropped by the listeners.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
