/*
 * Loads the feedback subjects from the cloud action feedback.types and flattens them into list
 * rows. loadFeedbackTypes sends the request through a BleCache made on first use.
 * FeedbackTypesResultListener turns the answer into rows with convertFeedbackTypes and reports
 * them back through resultSuccessOf, or reports the error through resultErrorOf. onDestroy
 * releases the BleCache if it was made.
 */
package unnamed;

import a.does.not.Exists0;

import android.content.Context;
import android.os.Build;

import com.ali.fixHelper;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.android.network.ApiParams;
import com.syteno.stencil.bean.FeedbackTypeServerBean;
import com.syteno.stencil.bean.FeedbackTypeViewBean;
import com.syteno.stencil.model.persionalCenter.IChooseFeedbackTypeModel;

import java.util.ArrayList;

public class ChooseFeedbackTypeModel extends BaseModel implements IChooseFeedbackTypeModel {
    /**
     * Created lazily by loadFeedbackTypes and reused for later loads; it may stay null, which
     * onDestroy allows for.
     */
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

    /**
     * The subjects feedback can be given on: message 2 with the rows, or 1 with the error.
     */
    @Override
    public void loadFeedbackTypes() {
        if (modelContext == null) {
            modelContext = new BleCache();
        }
        ApiParams params = new ApiParams("feedback.types", "1.0");
        params.setSessionRequire(true);
        modelContext.asyncArrayList(params, FeedbackTypeServerBean.class, new FeedbackTypesResultListener(this));
    }

    /**
     * Each group that has items becomes one TYPE_TITLE row titled with the group's type, followed
     * by one TYPE_CONTENT row per item that carries its title, hdId and hdType. Groups with a null
     * or empty item list add nothing. For example, group A with two items and group B with none
     * give three rows: title A, then A's two items. A null server list gives an empty list, so the
     * result is never null.
     */
    public ArrayList<FeedbackTypeViewBean> convertFeedbackTypes(ArrayList<FeedbackTypeServerBean> serverList) {
        ArrayList<FeedbackTypeViewBean> rows = new ArrayList<>();
        if (serverList == null) {
            return rows;
        }
        for (FeedbackTypeServerBean group : serverList) {
            if (group.getList() == null || group.getList().isEmpty()) {
                continue;
            }
            FeedbackTypeViewBean title = new FeedbackTypeViewBean();
            title.setType(FeedbackTypeViewBean.TYPE_TITLE);
            title.setTitle(group.getType());
            rows.add(title);
            for (FeedbackTypeServerBean.Item item : group.getList()) {
                FeedbackTypeViewBean row = new FeedbackTypeViewBean();
                row.setType(FeedbackTypeViewBean.TYPE_CONTENT);
                row.setTitle(item.getTitle());
                row.setHdId(item.getHdId());
                row.setHdType(item.getHdType());
                rows.add(row);
            }
        }
        return rows;
    }

    /**
     * Package-level bridges to the model's result methods, for code outside this class such as
     * FeedbackTypesResultListener.
     */
    static void resultSuccessOf(ChooseFeedbackTypeModel model, int what, Object obj) {
        model.resultSuccess(what, obj);
    }

    static void resultErrorOf(ChooseFeedbackTypeModel model, int what, String code, String error) {
        model.resultError(what, code, error);
    }

    /**
     * Releases the BleCache only if a load created it.
     */
    @Override
    public void onDestroy() {
        if (modelContext != null) {
            modelContext.onDestroy();
        }
        super.onDestroy();
    }
}
