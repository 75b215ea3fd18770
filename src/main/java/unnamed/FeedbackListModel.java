package unnamed;

import a.does.not.Exists0;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.ali.fixHelper;
import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.syteno.stencil.bean.FeedbackMsgBean;
import com.syteno.stencil.model.persionalCenter.IFeedbackListModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Paged feedback list model. The page index, page size and last update time track how far the list
 * has loaded.
 */
public class FeedbackListModel extends BaseModel implements IFeedbackListModel {
    private BleCache modelContext;
    private int pageIndex;
    private String feedbackId;
    private int pageSize;
    private String lastUpdateTime;

    // Binds the native method bodies; the SDK check never passes.
    static {
        fixHelper.fixfunc(new int[]{19041, 19042, 19043, 19044, 19045, 19046});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    /**
     * Reads the stored per-feedback update times. A missing or empty stored value gives a new
     * empty map, so this path never returns null.
     */
    static HashMap<String, Integer> loadFeedbackUpdateTimes() {
        String timesStr = SharedPrefs.getString("feedback_update_time");
        // Non-empty text is parsed as a JSON object into a map of keys to values.
        return TextUtils.isEmpty(timesStr) ? new HashMap() : (HashMap) JSONObject.parseObject(timesStr, Map.class);
    }

    /**
     * The feedBackId and pageSize arguments are accepted here, but this constructor only passes
     * the context and handler to the superclass.
     */
    public FeedbackListModel(Context context, SafeHandler handler, String feedBackId, int pageSize) {
        super(context, handler);
    }

    @Override
    public native ArrayList<FeedbackMsgBean> getFeedbackList();

    @Override
    public native void refreshFeedbackList();

    /**
     * Loads the given page, which the page index field tracks.
     */
    private native void loadPage(int page);

    private native void loadFeedbackList();

    @Override
    public native void onDestroy();
}
