/*
 * Turns the feedback.talks answer for a FeedbackModel into message 2 with the list of threads, or
 * message 1 with an error code and text. Both the success and the failure path first check
 * isDestory, so a model that is already destroyed is sent nothing.
 */
package unnamed;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.syteno.stencil.bean.FeedbackTalkBean;

import java.util.ArrayList;

class FeedbackTalksResultListener implements Business.ResultListener {
    FeedbackModel model;

    // Binds the native method bodies; the SDK check never passes.
    static {
        fixHelper.fixfunc(new int[]{4796, 4797, 4798, 4799, 4800});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    FeedbackTalksResultListener(FeedbackModel model) {
        this.model = model;
    }

    @Override
    public void onSuccess(BusinessResponse result, Object arg1, String methodName) {
        // The cast matches the request, which FeedbackModel makes with asyncArrayList for
        // FeedbackTalkBean.
        handleFeedbackTalks(result, (ArrayList<FeedbackTalkBean>) arg1, methodName);
    }

    /**
     * Drops the answer of a model that is gone.
     */
    public void handleFeedbackTalks(BusinessResponse result, ArrayList<FeedbackTalkBean> list, String status) {
        if (model.isDestory()) {
            return;
        }
        handleFeedbackTalksResult(result, list, status);
    }

    public void handleFeedbackTalksResult(BusinessResponse result, ArrayList<FeedbackTalkBean> list, String status) {
        // A null list is replaced by an empty one, so the presenter gets a list on every success.
        FeedbackModel.resultSuccessOf(model, 2, list == null ? new ArrayList<FeedbackTalkBean>() : list);
    }

    @Override
    public void onFailure(BusinessResponse result, Object arg1, String failureInfo) {
        if (!model.isDestory()) {
            FeedbackModel.resultErrorOf(model, 1, errorCode(result), errorMsg(result, failureInfo));
        }
    }

    /**
     * A null response gives a null code.
     */
    private static String errorCode(BusinessResponse response) {
        return response == null ? null : response.getErrorCode();
    }

    /**
     * The response's own message wins; failureInfo is used when there is no response or the
     * response has no message.
     */
    private static String errorMsg(BusinessResponse response, String failureInfo) {
        return response == null || response.getErrorMsg() == null ? failureInfo : response.getErrorMsg();
    }
}
