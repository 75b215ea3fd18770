/*
 * Loads the user's feedback conversations through a FeedbackModel and opens either the type
 * chooser for new feedback or the thread screen for an existing one. The model reports back
 * through the presenter's handler. Message what 2 carries the list in a Result, which is kept in
 * feedbackList and shown; what 1 carries an error to toast. openFeedbackDetail reads feedbackList,
 * so it relies on a successful load having happened first.
 */
package unnamed;

import com.syteno.stencil.R;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Message;

import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.syteno.stencil.activity.personalCenter.ChooseFeedbackTypeActivity;
import com.syteno.stencil.activity.personalCenter.FeedbackListActivity;
import com.syteno.stencil.bean.FeedbackTalkBean;
import com.syteno.stencil.model.persionalCenter.IFeedbackModel;
import com.syteno.stencil.model.persionalCenter.IFeedbackView;

import java.util.ArrayList;

public class FeedbackPresenter extends BasePresenter {

    private final Context context;
    private final IFeedbackView view;
    private final IFeedbackModel model;

    /**
     * Null until the first what 2 message arrives; positions passed to openFeedbackDetail index
     * into this list.
     */
    private ArrayList<FeedbackTalkBean> feedbackList;

    public FeedbackPresenter(Context context, IFeedbackView view) {
        this.context = context;
        this.view = view;
        model = new FeedbackModel(context, mHandler);
    }

    public void loadFeedbackList() {
        // The loading dialog is dismissed in handleMessage on both the error message and the
        // success message.
        ProgressDialogUtil.showProgressRes(context, R.string.loading);
        model.loadFeedback();
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                ProgressDialogUtil.dismiss();
                ToastHelper.showToast(context, ((Result) msg.obj).getError());
                break;
            case 2:
                ProgressDialogUtil.dismiss();
                // Unchecked cast: the model is expected to put an ArrayList of FeedbackTalkBean
                // into the Result.
                feedbackList = (ArrayList<FeedbackTalkBean>) (((Result) msg.obj).getObj());
                view.updateData(feedbackList);
                break;
            default:
                break;
        }

        return super.handleMessage(msg);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        model.onDestroy();
    }

    public void openChooseType() {
        Intent intent = new Intent(context, ChooseFeedbackTypeActivity.class);
        // Started for a result under request code 1001.
        ActivityNavigator.startActivityForResult((Activity) context, intent, 1001, 0, false);
    }

    public void openFeedbackDetail(int position) {
        // position is a list index, so 0 opens the first thread; its hdId and hdType become the
        // extras FeedbackListPresenter reads.
        FeedbackTalkBean bean = feedbackList.get(position);
        Intent intent = new Intent(context, FeedbackListActivity.class);
        intent.putExtra("hdId", bean.getHdId());
        intent.putExtra("hdType", bean.getHdType());
        ActivityNavigator.startActivity((Activity) context, intent, 0, false);
    }
}
