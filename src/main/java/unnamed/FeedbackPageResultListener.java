/*
 * Collects a feedback thread page by page into the list that FeedbackListModel owns. Each
 * successful page is appended, and the first one clears the list. After that, either the next page
 * is requested or, when nothing more is due, the update time is saved and the whole list is
 * reported as result 1. Failures become result 0 with the best code and message available, and a
 * destroyed model ignores all answers.
 */
package unnamed;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.syteno.stencil.bean.FeedbackMsgBean;
import com.syteno.stencil.bean.FeedbackMsgListBean;

import java.util.ArrayList;

/**
 * Result listener for one feedback list page, tied to its FeedbackListModel.
 */
class FeedbackPageResultListener implements Business.ResultListener {
    FeedbackListModel model;

    // Binds the native method bodies; the SDK check never passes.
    static {
        fixHelper.fixfunc(new int[]{20372, 20373, 20374, 20375, 20376});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    FeedbackPageResultListener(FeedbackListModel model) {
        this.model = model;
    }

    @Override
    public void onSuccess(BusinessResponse result, Object arg1, String methodName) {
        // Data of another type throws ClassCastException here; a null page is allowed and adds
        // nothing.
        handleFeedbackList(result, (FeedbackMsgListBean) arg1, methodName);
    }

    /**
     * Adds the page to the model's list; the first page starts the list over.
     */
    public void handleFeedbackList(BusinessResponse result, FeedbackMsgListBean feedbackTalkListBean, String status) {
        if (model.isDestory()) {
            return;
        }
        ArrayList<FeedbackMsgBean> list = FeedbackListModel.feedbackListOf(model);
        // The page index is read as the model left it, so pages 0 and 1 both count as the first,
        // and an earlier list is cleared rather than mixed in.
        if (FeedbackListModel.pageIndexOf(model) <= 1) {
            list.clear();
        }
        if (feedbackTalkListBean != null && feedbackTalkListBean.getList() != null) {
            list.addAll(feedbackTalkListBean.getList());
        }
        handleFeedbackListResult(result, feedbackTalkListBean, status);
    }

    /**
     * Goes on with the next page while the thread has more, else reports the whole list.
     */
    public void handleFeedbackListResult(BusinessResponse result, FeedbackMsgListBean feedbackTalkListBean, String status) {
        // Stops on an empty page even when fewer than totalCount entries are held; e.g. 20 held of
        // 45 asks again, while 45 of 45 reports.
        boolean more = feedbackTalkListBean != null && feedbackTalkListBean.getList() != null
                && !feedbackTalkListBean.getList().isEmpty()
                && FeedbackListModel.feedbackListOf(model).size() < feedbackTalkListBean.getTotalCount();
        if (more) {
            FeedbackListModel.loadFeedbackListOf(model);
        } else {
            FeedbackListModel.saveUpdateTimeOf(model);
            FeedbackListModel.resultSuccessOf(model, 1, FeedbackListModel.feedbackListOf(model));
        }
    }

    @Override
    public void onFailure(BusinessResponse result, Object arg1, String failureInfo) {
        if (!model.isDestory()) {
            FeedbackListModel.resultErrorOf(model, 0, errorCode(result), errorMsg(result, failureInfo));
        }
    }

    private static String errorCode(BusinessResponse response) {
        return response == null ? null : response.getErrorCode();
    }

    private static String errorMsg(BusinessResponse response, String failureInfo) {
        // The response's message wins; failureInfo is used only when there is no response or the
        // response carries no message.
        return response == null || response.getErrorMsg() == null ? failureInfo : response.getErrorMsg();
    }
}
