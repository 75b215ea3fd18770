/*
 * Reports the cloud's answer to one feedback submission back to its AddFeedbackModel. A success
 * goes through handleFeedbackSubmit, which drops answers for a destroyed model, and then
 * handleFeedbackSubmitResult posts message 2 with a FeedbackMsgBean. A failure posts message 1
 * with an error code and text. The model and content are fixed at construction, so one listener
 * serves one submission.
 */
package unnamed;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.syteno.stencil.adapter.FeedbackAdapter;
import com.syteno.stencil.bean.FeedbackMsgBean;

/**
 * Result listener for one submission, holding the model and the content string given at
 * construction.
 */
class AddFeedbackResultListener implements Business.ResultListener {
    String content;
    AddFeedbackModel model;

    // Binds the native method bodies; the SDK check never passes.
    static {
        fixHelper.fixfunc(new int[]{29775, 29776, 29777, 29778, 29779});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    /**
     * Keeps the content it was given, so the callbacks can refer to what was submitted without
     * asking the model.
     */
    AddFeedbackResultListener(AddFeedbackModel model, String content) {
        this.model = model;
        this.content = content;
    }

    @Override
    public void onSuccess(BusinessResponse result, Object arg1, String methodName) {
        // The cast assumes the request was made for a FeedbackMsgBean result; any other non-null
        // type throws here.
        handleFeedbackSubmit(result, (FeedbackMsgBean) arg1, methodName);
    }

    /**
     * Drops the answer of a model that is gone.
     */
    public void handleFeedbackSubmit(BusinessResponse result, FeedbackMsgBean feedbackMsgBean, String status) {
        if (model.isDestory()) {
            return;
        }
        handleFeedbackSubmitResult(result, feedbackMsgBean, status);
    }

    /**
     * Message 2 with the stored message; when the cloud sent none back, one of what was sent.
     */
    public void handleFeedbackSubmitResult(BusinessResponse result, FeedbackMsgBean feedbackMsgBean, String status) {
        FeedbackMsgBean sent = feedbackMsgBean;
        if (sent == null) {
            sent = new FeedbackMsgBean();
            sent.setContent(content);
            sent.setType(FeedbackAdapter.USER_MSG_TYPE);
            // Ctime is in seconds since the epoch, cut to an int. For example, 1,700,000,000,000
            // ms becomes 1,700,000,000.
            sent.setCtime((int) (System.currentTimeMillis() / 1000));
        }
        AddFeedbackModel.resultSuccessOf(model, 2, sent);
    }

    @Override
    public void onFailure(BusinessResponse result, Object arg1, String failureInfo) {
        if (!model.isDestory()) {
            AddFeedbackModel.resultErrorOf(model, 1, errorCode(result), errorMsg(result, failureInfo));
        }
    }

    private static String errorCode(BusinessResponse response) {
        return response == null ? null : response.getErrorCode();
    }

    private static String errorMsg(BusinessResponse response, String failureInfo) {
        // Prefers the response's own message and falls back to the failure text when the response
        // or its message is null. The code is null when there is no response.
        return response == null || response.getErrorMsg() == null ? failureInfo : response.getErrorMsg();
    }
}
