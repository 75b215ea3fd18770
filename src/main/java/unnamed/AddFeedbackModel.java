package unnamed;

import a.does.not.Exists0;

import android.content.Context;
import android.os.Build;

import com.ali.fixHelper;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.syteno.stencil.model.persionalCenter.IAddFeedbackModel;

/**
 * Feedback submission model: the text, with the hdId and hdType of the thread it belongs to.
 */
public class AddFeedbackModel extends BaseModel implements IAddFeedbackModel {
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
    public native void onDestroy();

    /**
     * The result comes back through AddFeedbackModel$1.
     */
    @Override
    public native void submitFeedback(String content, String hdId, int hdType);
}
