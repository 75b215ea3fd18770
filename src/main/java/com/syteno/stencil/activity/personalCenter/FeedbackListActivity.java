package com.syteno.stencil.activity.personalCenter;

import a.does.not.Exists0;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.ali.fixHelper;
import com.syteno.stencil.activity.base.BaseActivity;
import com.syteno.stencil.adapter.FeedbackAdapter;
import com.syteno.stencil.bean.FeedbackMsgBean;
import com.syteno.stencil.model.persionalCenter.IFeedbackListView;

import java.util.ArrayList;

import unnamed.FeedbackListPresenter;

public class FeedbackListActivity extends BaseActivity implements IFeedbackListView {

    // the native method bodies are registered at runtime by the hotfix loader
    static{fixHelper.fixfunc(new int[]{24721,24722,24723,24724,24725,24726,24727,24728,24729,24730,24731,24732,24733,24734});
        // SDK_INT is at least 1 on every device, so this branch never runs. Its only effect is to
        // keep a reference to Exists0 in the class.
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }
    /**
     * Before Android 4.4, ListView accepts header and footer views only before setAdapter. Once
     * headers are added, item click positions count them too.
     */
    public ListView mListView;
    /**
     * These are intent extra keys. Sender and reader must use the same strings, so changing a
     * value breaks extras already sent under the old key.
     */
    public static final String EXTRA_HDTYPE = "hdType";
    public static final String EXTRA_HDID = "hdId";
    public static final String FROM_FEEDBACK_LIST = "from_feedback_list";

    @Override
    protected native void onActivityResult(int reqCode, int resultCode, Intent data);

    private native ImageView heightView(int i);

    private FeedbackAdapter mFeedbackAdapter;
    private FeedbackListPresenter mFeedbackListPresenter;

    // accessor used by the listener classes of this activity
    static FeedbackListPresenter access$000(FeedbackListActivity activity) {
        // This returns the field as it stands, which is null until the presenter is assigned.
        return activity.mFeedbackListPresenter;
    }

    @Override
    protected native void onCreate(Bundle savedInstanceState);

    private native void initView();

    /**
     * add header and footer
     */
    public native void addHeadFootView();

    @Override
    public native void updateData(ArrayList<FeedbackMsgBean> msgList);

    private native void loadData();

    private native void initMenu();

    private native void initPresenter();

    private native void initAdapter();

    public native void onClickFAQ(View view);

    @Override
    protected native void onDestroy();

    @Override
    protected native String getPageName();
}
