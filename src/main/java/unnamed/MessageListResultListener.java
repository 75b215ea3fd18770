/*
 * Handles the result of a message list request for a MessageFacadeModel. On success the model's
 * message list is replaced with the result, the messages are marked read, and a copy is reported
 * as success code 2. A failure is reported as error code 1. Both outcomes are dropped once the
 * model reports isDestory.
 */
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
class MessageListResultListener implements Business.ResultListener {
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
    MessageListResultListener(MessageFacadeModel model) {
        this.model = model;
    }

    /**
     * Keeps the list in the model, unless the model is gone.
     */
    public void a(BusinessResponse response, ArrayList<MessageFacadeBean> result, String tag) {
        // A destroyed model keeps its old list, and nothing is reported.
        if (model.isDestory()) {
            return;
        }
        ArrayList<MessageFacadeBean> messages = MessageFacadeModel.messageFacadesOf(model);
        // The list is replaced rather than merged into. A null result leaves it empty, so the
        // report then carries an empty list.
        messages.clear();
        if (result != null) {
            messages.addAll(result);
        }
        b(response, result, tag);
    }

    /**
     * Marks the messages read and reports them.
     */
    public void b(BusinessResponse response, ArrayList<MessageFacadeBean> result, String tag) {
        // The marking runs before the copy is taken, so the report is built from the list after
        // markMessagesReadOf has run.
        MessageFacadeModel.markMessagesReadOf(model);
        MessageFacadeModel.resultSuccessOf(model, 2, new ArrayList<MessageFacadeBean>(MessageFacadeModel.messageFacadesOf(model)));
    }

    @Override
    public void onFailure(BusinessResponse response, Object result, String tag) {
        if (!model.isDestory()) {
            MessageFacadeModel.resultErrorOf(model, 1, errorCode(response), errorMsg(response, tag));
        }
    }

    @Override
    public void onSuccess(BusinessResponse response, Object result, String tag) {
        // This cast is unchecked: a result that is not an ArrayList fails right here, but a wrong
        // element type only fails later, where the elements are used.
        a(response, (ArrayList<MessageFacadeBean>) result, tag);
    }

    private static String errorCode(BusinessResponse response) {
        return response == null ? null : response.getErrorCode();
    }

    private static String errorMsg(BusinessResponse response, String failureInfo) {
        // When the response or its message is null, the tag becomes the error text.
        return response == null || response.getErrorMsg() == null ? failureInfo : response.getErrorMsg();
    }
}
