/*
 * Handles the result of a message delete request for a MessageFacadeModel. On success it removes
 * every message whose id is in the stored list from the model's message list, then reports a copy
 * of what remains as success code 4. A failure is reported as error code 3. Both outcomes are
 * dropped once the model reports isDestory.
 */
package unnamed;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;

import com.syteno.stencil.bean.MessageFacadeBean;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Listener for a request with a Boolean result. It keeps the model and the id list it was created
 * for.
 */
class MessageDeleteResultListener implements Business.ResultListener {
    /**
     * These are the ids of the messages asked to be deleted; a message is removed when its getId()
     * is contained in this list.
     */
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
    MessageDeleteResultListener(MessageFacadeModel model, List list) {
        this.model = model;
        this.list = list;
    }

    /**
     * Takes the deleted messages out of the model's list, unless the model is gone.
     */
    public void a(BusinessResponse response, Boolean result, String tag) {
        // Once the model is destroyed, the result is dropped and nothing is removed or reported.
        if (model.isDestory()) {
            return;
        }
        ArrayList<MessageFacadeBean> messages = MessageFacadeModel.messageFacadesOf(model);
        // Removing through the iterator is required: calling remove on the list while a for-each
        // loop walks it would throw ConcurrentModificationException.
        Iterator<MessageFacadeBean> it = messages.iterator();
        while (it.hasNext()) {
            if (list.contains(it.next().getId())) {
                it.remove();
            }
        }
        b(response, result, tag);
    }

    /**
     * Reports the messages left.
     */
    public void b(BusinessResponse response, Boolean result, String tag) {
        // A new ArrayList is handed on, so the receiver gets a snapshot that later changes to the
        // model's list do not alter.
        MessageFacadeModel.resultSuccessOf(model, 4, new ArrayList<MessageFacadeBean>(MessageFacadeModel.messageFacadesOf(model)));
    }

    @Override
    public void onFailure(BusinessResponse response, Object result, String tag) {
        if (!model.isDestory()) {
            // If the response is null, the error code is null and the tag stands in as the
            // message.
            MessageFacadeModel.resultErrorOf(model, 3, errorCode(response), errorMsg(response, tag));
        }
    }

    @Override
    public void onSuccess(BusinessResponse response, Object result, String tag) {
        // The cast throws ClassCastException if the request delivers anything other than a
        // Boolean.
        a(response, (Boolean) result, tag);
    }

    private static String errorCode(BusinessResponse response) {
        return response == null ? null : response.getErrorCode();
    }

    private static String errorMsg(BusinessResponse response, String failureInfo) {
        // The message falls back to the tag whenever the response or its error message is null.
        return response == null || response.getErrorMsg() == null ? failureInfo : response.getErrorMsg();
    }
}
