/*
 * Turns the feedback.types answer for a ChooseFeedbackTypeModel into message 2 with the rows built
 * by convertFeedbackTypes, or message 1 with an error code and text. Both paths first check
 * isDestory, so a destroyed model is sent nothing.
 */
package unnamed;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.syteno.stencil.bean.FeedbackTypeServerBean;

import java.util.ArrayList;

class FeedbackTypesResultListener implements Business.ResultListener {
    ChooseFeedbackTypeModel model;

    // Binds the native method bodies; the SDK check never passes.
    static {
        fixHelper.fixfunc(new int[]{26219, 26220, 26221, 26222, 26223});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    FeedbackTypesResultListener(ChooseFeedbackTypeModel model) {
        this.model = model;
    }

    @Override
    public void onSuccess(BusinessResponse result, Object arg1, String methodName) {
        // The cast matches the request, which is made with asyncArrayList for
        // FeedbackTypeServerBean.
        handleFeedbackTypes(result, (ArrayList<FeedbackTypeServerBean>) arg1, methodName);
    }

    /**
     * Drops the answer of a model that is gone.
     */
    public void handleFeedbackTypes(BusinessResponse result, ArrayList<FeedbackTypeServerBean> feedbackTypes, String status) {
        if (model.isDestory()) {
            return;
        }
        handleFeedbackTypesResult(result, feedbackTypes, status);
    }

    public void handleFeedbackTypesResult(BusinessResponse result, ArrayList<FeedbackTypeServerBean> feedbackTypes, String status) {
        // The model builds the rows; a null answer becomes an empty row list, not an error.
        ChooseFeedbackTypeModel.resultSuccessOf(model, 2, model.convertFeedbackTypes(feedbackTypes));
    }

    @Override
    public void onFailure(BusinessResponse result, Object arg1, String failureInfo) {
        if (!model.isDestory()) {
            // Reports the failure as message 1 unless the model is already destroyed.
            ChooseFeedbackTypeModel.resultErrorOf(model, 1, errorCode(result), errorMsg(result, failureInfo));
        }
    }

    private static String errorCode(BusinessResponse response) {
        return response == null ? null : response.getErrorCode();
    }

    /**
     * The response's message is preferred; failureInfo is used when there is no response or the
     * response has no message.
     */
    private static String errorMsg(BusinessResponse response, String failureInfo) {
        return response == null || response.getErrorMsg() == null ? failureInfo : response.getErrorMsg();
    }
}
