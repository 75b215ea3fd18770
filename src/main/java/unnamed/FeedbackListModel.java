/*
 * Pages through the messages of one feedback thread, named by feedbackId and hdType, by calling
 * feedback.list with a page number and PAGE_SIZE. It also remembers, per thread, the time of the
 * newest message seen. refreshFeedbackList sets pageIndex to 0 and asks for page 1.
 * FeedbackPageResultListener receives each page, and the static methods named with "Of" give
 * package code access to feedbackList, pageIndex, loading the next page, saving the time and the
 * result methods. The saved times live in one JSON map in SharedPrefs, keyed by feedbackId and
 * hdType, which the model for each thread reads and rewrites.
 */
package unnamed;

import a.does.not.Exists0;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.ali.fixHelper;
import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.android.network.ApiParams;
import com.syteno.stencil.bean.FeedbackMsgBean;
import com.syteno.stencil.bean.FeedbackMsgListBean;
import com.syteno.stencil.model.persionalCenter.IFeedbackListModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class FeedbackListModel extends BaseModel implements IFeedbackListModel {
    private BleCache modelContext;
    /**
     * The page last requested: 0 after a refresh, so the next load asks for page 1. It is set
     * before the request goes out, so it names the page in flight, not the page last answered.
     */
    private int pageIndex;
    private String feedbackId;
    private int pageSize;
    /**
     * Time of the newest message seen in this thread, as text, or empty when none is saved; set in
     * the constructor and again by saveUpdateTime.
     */
    private String lastUpdateTime;
    private int hdType;
    /**
     * getFeedbackList and feedbackListOf hand out this same instance, so changes made through
     * either one are seen by the other.
     */
    private final ArrayList<FeedbackMsgBean> feedbackList = new ArrayList<>();

    private static final int PAGE_SIZE = 20;

    // Binds the native method bodies; the SDK check never passes.
    static {
        fixHelper.fixfunc(new int[]{19041, 19042, 19043, 19044, 19045, 19046});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    /**
     * An empty or missing stored string gives a new empty map; otherwise the saved JSON is parsed
     * back into the map of thread key to time.
     */
    static HashMap<String, Integer> loadFeedbackUpdateTimes() {
        String timesStr = SharedPrefs.getString("feedback_update_time");
        return TextUtils.isEmpty(timesStr) ? new HashMap() : (HashMap) JSONObject.parseObject(timesStr, Map.class);
    }

    /**
     * The thread is named by its hdId and hdType, as FeedbackListPresenter passes them; pages
     * hold PAGE_SIZE messages.
     */
    public FeedbackListModel(Context context, SafeHandler handler, String feedBackId, int hdType) {
        super(context, handler);
        this.feedbackId = feedBackId;
        this.hdType = hdType;
        this.pageSize = PAGE_SIZE;
        // No entry for this thread gives an empty string; otherwise the saved value's string form,
        // so 1500 becomes "1500".
        Object seen = loadFeedbackUpdateTimes().get(updateTimeKey());
        this.lastUpdateTime = seen == null ? "" : String.valueOf(seen);
    }

    /**
     * The thread's messages loaded so far, oldest first.
     */
    @Override
    public ArrayList<FeedbackMsgBean> getFeedbackList() {
        return feedbackList;
    }

    /**
     * Loads the thread again from its first page; message 1 once every page is in, 0 on error.
     */
    @Override
    public void refreshFeedbackList() {
        pageIndex = 0;
        loadFeedbackList();
    }

    /**
     * The listener is given no page number, so pageIndex recorded here is how later code learns
     * which page just came back.
     */
    private void loadPage(int page) {
        if (modelContext == null) {
            modelContext = new BleCache();
        }
        pageIndex = page;
        ApiParams params = new ApiParams("feedback.list", "1.0");
        params.putPostData("feedBackId", feedbackId);
        params.putPostData("hdType", hdType);
        params.putPostData("page", page);
        params.putPostData("pageSize", pageSize);
        params.setSessionRequire(true);
        modelContext.asyncRequest(params, FeedbackMsgListBean.class, new FeedbackPageResultListener(this));
    }

    /**
     * The page after the last one loaded.
     */
    private void loadFeedbackList() {
        loadPage(pageIndex + 1);
    }

    /**
     * For example, feedbackId "42" and hdType 3 give the key "42_3".
     */
    private String updateTimeKey() {
        return feedbackId + "_" + hdType;
    }

    /**
     * Remembers the time of the newest message seen in this thread.
     */
    private void saveUpdateTime() {
        // An empty thread keeps whatever time was saved before.
        if (feedbackList.isEmpty()) {
            return;
        }
        // The last entry is taken as the newest, which relies on the list being kept oldest first.
        int newest = feedbackList.get(feedbackList.size() - 1).getCtime();
        // The whole map is read again just before writing, so times saved for other threads are
        // kept.
        HashMap<String, Integer> times = loadFeedbackUpdateTimes();
        times.put(updateTimeKey(), newest);
        SharedPrefs.putString("feedback_update_time", JSONObject.toJSONString(times));
        lastUpdateTime = String.valueOf(newest);
    }

    /**
     * Package-level accessors for code outside the class, such as the page listener, to reach
     * private state and steps.
     */
    static ArrayList<FeedbackMsgBean> feedbackListOf(FeedbackListModel model) {
        return model.feedbackList;
    }

    static int pageIndexOf(FeedbackListModel model) {
        return model.pageIndex;
    }

    static void loadFeedbackListOf(FeedbackListModel model) {
        model.loadFeedbackList();
    }

    static void saveUpdateTimeOf(FeedbackListModel model) {
        model.saveUpdateTime();
    }

    static void resultSuccessOf(FeedbackListModel model, int what, Object obj) {
        model.resultSuccess(what, obj);
    }

    static void resultErrorOf(FeedbackListModel model, int what, String code, String error) {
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
