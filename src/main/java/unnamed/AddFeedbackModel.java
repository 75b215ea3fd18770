/*
 * Sends the user's feedback text to the cloud action feedback.add through a BleCache that is made
 * on the first submission and kept for later ones. AddFeedbackResultListener gets the answer
 * together with the content that was sent, and the static resultSuccessOf and resultErrorOf pass
 * results on to the model's result methods. onDestroy releases the BleCache only if one was made.
 */
package unnamed;

import a.does.not.Exists0;

import android.content.Context;
import android.os.Build;

import com.ali.fixHelper;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.android.network.ApiParams;
import com.syteno.stencil.bean.FeedbackMsgBean;
import com.syteno.stencil.model.persionalCenter.IAddFeedbackModel;

/**
 * Feedback submission model: the text, with the hdId and hdType of the thread it belongs to.
 */
public class AddFeedbackModel extends BaseModel implements IAddFeedbackModel {
    /**
     * Null until the first submitFeedback call; onDestroy checks for null so a model that never
     * sent anything has nothing to release.
     */
    private BleCache modelContext;

    // Binds the native method bodies; the SDK check never passes.
    static {
        fixHelper.fixfunc(new int[]{19073, 19074, 19075});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    public AddFeedbackModel(Context context, SafeHandler handler) {
        super(context, handler);
    }

    @Override
    public void onDestroy() {
        if (modelContext != null) {
            modelContext.onDestroy();
        }
        super.onDestroy();
    }

    /**
     * The result comes back through AddFeedbackResultListener.
     */
    @Override
    public void submitFeedback(String content, String hdId, int hdType) {
        if (modelContext == null) {
            modelContext = new BleCache();
        }
        ApiParams params = new ApiParams("feedback.add", "1.0");
        params.putPostData("content", content);
        params.putPostData("hdId", hdId);
        params.putPostData("hdType", hdType);
        // The request carries the login session, so it is meant for a signed-in user.
        params.setSessionRequire(true);
        modelContext.asyncRequest(params, FeedbackMsgBean.class, new AddFeedbackResultListener(this, content));
    }

    /**
     * Package-level bridges to the model's resultSuccess and resultError, for code outside this
     * class such as its result listener.
     */
    static void resultSuccessOf(AddFeedbackModel model, int what, Object obj) {
        model.resultSuccess(what, obj);
    }

    static void resultErrorOf(AddFeedbackModel model, int what, String code, String error) {
        model.resultError(what, code, error);
    }
}
