package unnamed;

import a.does.not.Exists0;

import android.content.Context;
import android.os.Build;

import com.ali.fixHelper;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.syteno.stencil.model.persionalCenter.IFeedbackModel;

/**
 * Model that loads the feedback conversation.
 */
public class FeedbackModel extends BaseModel implements IFeedbackModel {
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

    @Override
    public native void loadFeedback();

    @Override
    public native void onDestroy();
}
