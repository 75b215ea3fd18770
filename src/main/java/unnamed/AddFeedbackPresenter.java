/*
 * Submits user feedback text through the feedback model and reacts to its reply. The constructor
 * reads hdId and hdType from the launching intent and the length limit from resources.
 * submitFeedback checks that limit, shows a progress dialog and hands the text to the model. The
 * reply arrives on the shared handler as message 1 (failure) or message 2 (success). On success
 * the screen either opens the feedback list or returns RESULT_OK to its caller, depending on the
 * extra_from extra.
 */
package unnamed;

import com.syteno.stencil.R;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Message;

import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.syteno.stencil.activity.personalCenter.FeedbackListActivity;
import com.syteno.stencil.bean.FeedbackMsgBean;
import com.syteno.stencil.model.persionalCenter.IAddFeedbackModel;
import com.syteno.stencil.model.persionalCenter.IAddFeedbackView;

public class AddFeedbackPresenter extends BasePresenter {

    private final Context context;
    private final IAddFeedbackView view;
    private final IAddFeedbackModel feedbackModel;
    /**
     * The starting value of 240 is always replaced in the constructor by the feedback_limit
     * integer resource.
     */
    private int feedbackLimit = 240;
    private String hdId;
    private int hdType;

    public AddFeedbackPresenter(Context context, IAddFeedbackView view) {
        this.context = context;
        this.view = view;
        this.feedbackModel = new AddFeedbackModel(context, mHandler);
        // The context must be an Activity; both extras come from the intent that started it, and
        // hdType defaults to 0.
        hdId = ((Activity) context).getIntent().getStringExtra("hdId");
        hdType = ((Activity) context).getIntent().getIntExtra("hdType", 0);
        feedbackLimit = context.getResources().getInteger(R.integer.feedback_limit);
    }

    public int getFeedbackLimit() {
        return feedbackLimit;
    }

    public void submitFeedback() {
        String message = view.getFeedbackMessage();
        // The check counts chars, so a message of exactly feedbackLimit characters is accepted.
        if (message.length() > feedbackLimit) {
            ToastHelper.showTip(context, R.string.feedback_out_of_range);
        } else {
            ProgressDialogUtil.showWithMessage(context, context.getString(R.string.feed_back_submiting));
            feedbackModel.submitFeedback(message, hdId, hdType);
        }
    }

    /**
     * When the screen was opened from the choose-feedback screen, this starts the feedback list
     * with the same hdId and hdType. Otherwise it records whether a message bean came back and
     * finishes with RESULT_OK.
     */
    private void finishWithResult(FeedbackMsgBean msgBean) {
        Intent intent = ((Activity) context).getIntent();
        String from = intent.getStringExtra("extra_from");
        if (from.equals("choose_feedback")) {
            //从来选择反馈类型和反馈问题的页面弹进来的，走这段代码
            intent = new Intent(context, FeedbackListActivity.class);
            intent.putExtra("hdId", hdId);
            intent.putExtra("hdType", hdType);
            ActivityNavigator.startActivity((Activity) context, intent, 0, true);
        } else {
            intent.putExtra("feedback_qa_data", msgBean != null);
            ((Activity) context).setResult(Activity.RESULT_OK, intent);
            ((Activity) context).finish();
        }

    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // 提交失败
                ProgressDialogUtil.dismiss();
                Result oErrorResult = (Result) msg.obj;
                ToastHelper.showToast(context, oErrorResult.getError());
                break;

            case 2:
                // 提交成功
                ProgressDialogUtil.dismiss();
                ToastHelper.showToast(context, R.string.feedback_success_result);
                finishWithResult((FeedbackMsgBean) ((Result) msg.obj).getObj());
                break;

            default:
                break;
        }
        // After the local handling, the message is always passed on to the base presenter, and its
        // result is returned.
        return super.handleMessage(msg);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        feedbackModel.onDestroy();
    }
}
