package unnamed;

import a.does.not.Exists0;

import android.content.Context;
import android.os.Build;

import com.ali.fixHelper;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.syteno.stencil.bean.FeedbackTypeServerBean;
import com.syteno.stencil.bean.FeedbackTypeViewBean;
import com.syteno.stencil.model.persionalCenter.IChooseFeedbackTypeModel;

import java.util.ArrayList;

/**
 * Loads feedback types from the server and converts them into view beans.
 */
public class ChooseFeedbackTypeModel extends BaseModel implements IChooseFeedbackTypeModel {
    private BleCache modelContext;

    // Binds the native method bodies; the SDK check never passes.
    static {
        fixHelper.fixfunc(new int[]{18981, 18982, 18983, 18984});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    public ChooseFeedbackTypeModel(Context context, SafeHandler handler) {
        super(context, handler);
    }

    @Override
    public native void loadFeedbackTypes();

    /**
     * Turns each server type into a FeedbackTypeViewBean. Public, so it can be called from outside
     * the load flow.
     */
    public native ArrayList<FeedbackTypeViewBean> convertFeedbackTypes(ArrayList<FeedbackTypeServerBean> serverList);

    @Override
    public native void onDestroy();
}
