/*
 * Fetches the user's feedback threads from feedback.talks as a list of FeedbackTalkBean, through a
 * BleCache made on the first load. FeedbackTalksResultListener handles the answer and reports back
 * through resultSuccessOf or resultErrorOf. onDestroy releases the BleCache if one was made.
 */
package unnamed;

import a.does.not.Exists0;

import android.content.Context;
import android.os.Build;

import com.ali.fixHelper;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.android.network.ApiParams;
import com.syteno.stencil.bean.FeedbackTalkBean;
import com.syteno.stencil.model.persionalCenter.IFeedbackModel;

public class FeedbackModel extends BaseModel implements IFeedbackModel {
    /**
     * Null until loadFeedback runs; created once and reused for later loads.
     */
    private BleCache modelContext;

    // Binds the native method bodies; the SDK check never passes.
    static {
        fixHelper.fixfunc(new int[]{19730, 19731, 19732});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    public FeedbackModel(Context context, SafeHandler handler) {
        super(context, handler);
    }

    /**
     * The user's feedback threads: message 2 with the list, or 1 with the error.
     */
    @Override
    public void loadFeedback() {
        if (modelContext == null) {
            modelContext = new BleCache();
        }
        ApiParams params = new ApiParams("feedback.talks", "1.0");
        params.setSessionRequire(true);
        // The array form of the request is used, so the listener receives a list of
        // FeedbackTalkBean.
        modelContext.asyncArrayList(params, FeedbackTalkBean.class, new FeedbackTalksResultListener(this));
    }

    /**
     * Package-level bridges to the model's result methods, used by FeedbackTalksResultListener.
     */
    static void resultSuccessOf(FeedbackModel model, int what, Object obj) {
        model.resultSuccess(what, obj);
    }

    static void resultErrorOf(FeedbackModel model, int what, String code, String error) {
        model.resultError(what, code, error);
    }

    @Override
    public void onDestroy() {
        if (modelContext != null) {
            modelContext.onDestroy();
        }
        super.onDestroy();
    }
}
