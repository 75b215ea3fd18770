/*
 * Loads and deletes the user's messages through a MessageFacadeModel and opens a message's action
 * link. Each model call shows a loading dialog, and the model answers through handleMessage.
 * There, what 1 and 3 toast the Result's error, what 2 and 4 pass the Result's list to the view,
 * and each of the four dismisses the dialog.
 */
package unnamed;

import com.syteno.stencil.R;
import android.content.Context;
import android.os.Message;

import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.syteno.stencil.model.persionalCenter.IMessageModel;
import com.syteno.stencil.model.persionalCenter.IMessageView;

import java.util.ArrayList;
import java.util.List;

public class MessagePresenter extends BasePresenter {

    private final Context context;
    private final IMessageView view;
    private final IMessageModel model;

    public MessagePresenter(Context context, IMessageView view) {
        this.context = context;
        this.view = view;
        model = new MessageFacadeModel(context, mHandler);
    }

    public void loadMessages(){
        ProgressDialogUtil.showProgressRes(context, R.string.loading);
        model.loadMessages();
    }

    @Override
    public boolean handleMessage(Message msg) {

        switch (msg.what) {
            case 1:
                ProgressDialogUtil.dismiss();
                ToastHelper.showToast(context, ((Result)msg.obj).getError());
                break;
            case 2:
                // Raw cast: the model is expected to put an ArrayList in the Result.
                view.updateData((ArrayList) ((Result)msg.obj).getObj());
                ProgressDialogUtil.dismiss();
                break;
            case 3:
                ProgressDialogUtil.dismiss();
                ToastHelper.showToast(context, ((Result)msg.obj).getError());
                break;
            case 4:
                ProgressDialogUtil.dismiss();
                // Falling through into default has no further effect, since default only breaks.
                view.updateData((ArrayList) ((Result)msg.obj).getObj());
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

    /**
     * The ids are passed unchanged to the model, and its reply arrives as one of the handleMessage
     * cases.
     */
    public void deleteMessages(List<String> mIds) {
        ProgressDialogUtil.showProgressRes(context, R.string.loading);
        model.deleteMessages(mIds);
    }

    public void openActionUrl(String actionUrl) {
        if (actionUrl.startsWith("syteNo://")) {
            actionUrl = actionUrl.replace("syteNo://", "");
            actionUrl = UrlRouter.SCHEME + actionUrl;
        }

        UrlRouter urlParser =  new UrlRouter(actionUrl);
        urlParser.openFinish(context, true);
    }
}
