/*
 * Drives the screen for one feedback thread, identified by the "hdId" and "hdType" extras of the
 * launching Activity. A FeedbackListModel built with the presenter's handler reloads the thread
 * and reports back through handleMessage. There, what 1 redraws the view from the model's current
 * list and what 0 toasts the error; both dismiss the loading dialog. The screen can also open the
 * FAQ page or the add-feedback screen, and the add screen's result comes back through
 * handleAddResult to decide whether to reload.
 */
package unnamed;

import com.syteno.stencil.R;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Message;

import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.syteno.stencil.activity.personalCenter.AddFeedbackActivity;
import com.syteno.stencil.model.persionalCenter.IFeedbackListModel;
import com.syteno.stencil.model.persionalCenter.IFeedbackListView;

public class FeedbackListPresenter extends BasePresenter {

    private Context context;
    private IFeedbackListView view;
    private IFeedbackListModel model;

    private String hdId;
    private int hdType;

    public FeedbackListPresenter(Context context, IFeedbackListView view) {
        this.context = context;
        this.view = view;
        // When the extras are absent, hdId stays null and hdType 0; both are passed unchanged to
        // the model and to the add-feedback screen.
        hdId = ((Activity) context).getIntent().getStringExtra("hdId");
        hdType = ((Activity) context).getIntent().getIntExtra("hdType", 0);
        model = new FeedbackListModel(context, mHandler, hdId, hdType);
    }

    public void refresh() {
        // Shows whatever the model already holds before the reload starts, so the list is not
        // blank while loading.
        updateView();
        ProgressDialogUtil.showProgressRes(context, R.string.loading);
        loadFeedbacks();
    }

    public void loadFeedbacks() {
        // No loading dialog is shown here; the reply still goes through handleMessage, which calls
        // dismiss in both handled cases.
        model.refreshFeedbackList();
    }

    public void updateView() {
        view.updateData(model.getFeedbackList());
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                ProgressDialogUtil.dismiss();
                // msg.obj is expected to be a Result carrying the error text.
                ToastHelper.showToast(context, ((Result) msg.obj).error);
                break;
            case 1:
                ProgressDialogUtil.dismiss();
                updateView();
                break;
            default:
                break;
        }
        return super.handleMessage(msg);
    }

    public void openFaq() {
        UrlRouter urlParser = new UrlRouter(buildFaqUrl());
        urlParser.addParam("title", context.getString(R.string.feedback_faq));
        urlParser.open(context);
    }

    private String buildFaqUrl() {
        // getFaqUrl receives the negation, so a Chinese account passes false and any other account
        // passes true.
        boolean isChinese = AccountUtil.isChinese();
        return AccountUtil.getFaqUrl(!isChinese);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        model.onDestroy();
    }

    public void openAddFeedback() {
        Intent intent = new Intent(context, AddFeedbackActivity.class);
        intent.putExtra("hdId", hdId);
        intent.putExtra("hdType", hdType);
        intent.putExtra("extra_from", "from_feedback_list");
        // The request code 20001 is the same value handleAddResult compares the result code
        // against.
        ActivityNavigator.startActivityForResult((Activity) context, intent, 20001, 3, false);
    }

    /**
     * 处理意见反馈的回退
     */
    public void handleAddResult (Intent data, int resultCode) {
        if (resultCode == 20001) {
            //如果意见反馈成功，则刷新数据，否则不刷新意见反馈列表
            boolean feedbackMsg = data.getBooleanExtra("feedback_qa_data", false);
            // A missing extra defaults to false, so only an explicit true triggers loadFeedbacks.
            if (feedbackMsg) {
                loadFeedbacks();
            }
        }
    }
}
