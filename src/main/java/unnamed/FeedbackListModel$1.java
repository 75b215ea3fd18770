package unnamed;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.syteno.stencil.bean.FeedbackMsgListBean;

/**
 * Result listener for one feedback list page, tied to its FeedbackListModel.
 */
class FeedbackListModel$1 implements Business.ResultListener {
    FeedbackListModel model;

    // Binds the native method bodies; the SDK check never passes.
    static {
        fixHelper.fixfunc(new int[]{20372, 20373, 20374, 20375, 20376});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    FeedbackListModel$1(FeedbackListModel model) {
        this.model = model;
    }

    @Override
    public native void onSuccess(BusinessResponse result, Object arg1, String methodName);

    public native void handleFeedbackList(BusinessResponse result, FeedbackMsgListBean feedbackTalkListBean, String status);

    public native void handleFeedbackListResult(BusinessResponse result, FeedbackMsgListBean feedbackTalkListBean, String status);

    @Override
    public native void onFailure(BusinessResponse result, Object arg1, String failureInfo);
}
