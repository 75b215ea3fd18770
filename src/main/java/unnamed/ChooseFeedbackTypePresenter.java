/*
 * Loads the list of feedback types and opens the add-feedback screen for a chosen one.
 * loadFeedbackTypes shows a progress dialog and asks the model. The answer comes back on the
 * shared handler as message 1 (an error, shown as a toast) or message 2 (the list, stored in
 * feedbackTypes and passed to the view). onFeedbackTypeClick indexes that stored list, so it
 * relies on a successful load first.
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
import com.syteno.stencil.bean.FeedbackTypeViewBean;
import com.syteno.stencil.model.persionalCenter.IChooseFeedbackTypeModel;
import com.syteno.stencil.model.persionalCenter.IChooseFeedbackTypeView;

import java.util.ArrayList;

public class ChooseFeedbackTypePresenter extends BasePresenter {
    private final IChooseFeedbackTypeModel model;
    private final IChooseFeedbackTypeView view;
    private final Context context;
    private ArrayList<FeedbackTypeViewBean> feedbackTypes;

    public ChooseFeedbackTypePresenter(Context context, IChooseFeedbackTypeView view) {
        this.context = context;
        this.view = view;
        this.model = new ChooseFeedbackTypeModel(context, mHandler);
    }

    public void loadFeedbackTypes() {
        ProgressDialogUtil.showProgressRes(context, R.string.loading);
        model.loadFeedbackTypes();
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                ProgressDialogUtil.dismiss();
                Result fErrorResult = (Result) msg.obj;
                ToastHelper.showToast(context, fErrorResult.getError());
                break;
            case 2:
                ProgressDialogUtil.dismiss();
                Result result = (Result) msg.obj;
                // The list is stored so click positions map onto the same entries the view
                // displays.
                feedbackTypes = (ArrayList<FeedbackTypeViewBean>) result.getObj();
                view.updateData(feedbackTypes);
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

    public void onFeedbackTypeClick(int position) {
        FeedbackTypeViewBean bean = feedbackTypes.get(position);
        // Only type 1 opens the add-feedback screen, with request code 3. The extra_from value
        // "choose_feedback" tells AddFeedbackPresenter to open the feedback list after a
        // successful submit instead of returning a result.
        if (bean.getType() == 1) {
            //(其中的hdId和hdType用于跳转到添加反馈界面)
            Intent intent = new Intent(context, AddFeedbackActivity.class);
            intent.putExtra("hdId", bean.getHdId());
            intent.putExtra("extra_from", "choose_feedback");
            intent.putExtra("hdType", bean.getHdType());
            ActivityNavigator.startActivity((Activity) context, intent, 3, true);
        }
    }
}
