package unnamed;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.syteno.stencil.bean.FeedbackMsgBean;

/**
 * Result listener for one submission, holding the model and the content string given at
 * construction.
 */
class AddFeedbackModel$1 implements Business.ResultListener {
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
    AddFeedbackModel$1(AddFeedbackModel model, String content) {
        this.model = model;
        this.content = content;
    }

    @Override
    public native void onSuccess(BusinessResponse result, Object arg1, String methodName);

    public native void handleFeedbackSubmit(BusinessResponse result, FeedbackMsgBean feedbackMsgBean, String status);

    public native void handleFeedbackSubmitResult(BusinessResponse result, FeedbackMsgBean feedbackMsgBean, String status);

    @Override
    public native void onFailure(BusinessResponse result, Object arg1, String failureInfo);
}
