package unnamed;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.syteno.stencil.bean.FeedbackTalkBean;

import java.util.ArrayList;

/**
 * Result listener for the feedback conversation request, tied to one FeedbackModel.
 */
class FeedbackModel$1 implements Business.ResultListener {
    FeedbackModel model;

    // Binds the native method bodies; the SDK check never passes.
    static {
        fixHelper.fixfunc(new int[]{4796, 4797, 4798, 4799, 4800});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    FeedbackModel$1(FeedbackModel model) {
        this.model = model;
    }

    @Override
    public native void onSuccess(BusinessResponse result, Object arg1, String methodName);

    public native void handleFeedbackTalks(BusinessResponse result, ArrayList<FeedbackTalkBean> list, String status);

    public native void handleFeedbackTalksResult(BusinessResponse result, ArrayList<FeedbackTalkBean> list, String status);

    @Override
    public native void onFailure(BusinessResponse result, Object arg1, String failureInfo);
}
