/*
 * Lists feedback types for the user to pick before writing feedback. The presenter loads the types
 * at the end of onCreate and returns them through updateData, which replaces the adapter's data
 * and redraws the list. Taps go through ChooseFeedbackTypeItemClickListener to the presenter's
 * onFeedbackTypeClick by position. The adapter starts with an empty list, so nothing shows until
 * updateData runs.
 */
package com.syteno.stencil.activity.personalCenter;

import a.does.not.Exists0;

import android.os.Build;
import android.os.Bundle;
import android.widget.ListView;

import com.ali.fixHelper;
import com.syteno.stencil.R;
import com.syteno.stencil.activity.base.BaseActivity;
import com.syteno.stencil.adapter.FeedbackTypeAdapter;
import com.syteno.stencil.bean.FeedbackTypeViewBean;
import com.syteno.stencil.model.persionalCenter.IChooseFeedbackTypeView;

import java.util.ArrayList;

import unnamed.ChooseFeedbackTypePresenter;

public class ChooseFeedbackTypeActivity extends BaseActivity implements IChooseFeedbackTypeView {

    private static final String TAG = "ChooseFeedbackTypeActivity";

    public static final String FROM_CHOOSE = "choose_feedback";

    private ChooseFeedbackTypePresenter mChooseFeedbackTypePresenter;

    //ListView
    public ListView mListView;

    private FeedbackTypeAdapter mFeedbackTypeAdapter;

    static {
        fixHelper.fixfunc(new int[]{28213, 28214, 28215, 28216, 28217, 28218, 28219, 28220, 28221});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    // accessor used by the listener classes of this activity
    static ChooseFeedbackTypePresenter presenterOf(ChooseFeedbackTypeActivity activity) {
        // Lets the item-click listener reach the private presenter. It returns null until
        // initPresenter has run.
        return activity.mChooseFeedbackTypePresenter;
    }

    @Override
    protected  String getPageName() {
        return TAG;
    }

    @Override
    protected  void onDestroy() {
        super.onDestroy();
        // The presenter is released after the base class teardown.
        mChooseFeedbackTypePresenter.onDestroy();
    }

    @Override
    protected  void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_feedback_type);
        initMenu();
        initView();
        initPresenter();
        initAdapter();
        // Loading comes last because the presenter and the adapter must both exist before the
        // types arrive in updateData.
        mChooseFeedbackTypePresenter.loadFeedbackTypes();
    }

    private void initMenu() {
        setTitle(R.string.feedback_choose_type);
        setDisplayHomeAsUpEnabled();
    }

    private void initView() {
        mListView = (ListView) findViewById(R.id.list_feedback_type);
        // The listener is attached before the presenter exists. This works because it looks the
        // presenter up at click time, not when it is created.
        mListView.setOnItemClickListener(new ChooseFeedbackTypeItemClickListener(this));
    }

    private void initAdapter() {
        mFeedbackTypeAdapter = new FeedbackTypeAdapter(this, new ArrayList<FeedbackTypeViewBean>());
        mListView.setAdapter(mFeedbackTypeAdapter);
    }

    private void initPresenter() {
        mChooseFeedbackTypePresenter = new ChooseFeedbackTypePresenter(this, this);
    }

    @Override
    public  void updateData(ArrayList<FeedbackTypeViewBean> feedbackTypeViewBeens) {
        // notifyDataSetChanged is needed after setData, or the ListView keeps showing the old
        // rows.
        mFeedbackTypeAdapter.setData(feedbackTypeViewBeens);
        mFeedbackTypeAdapter.notifyDataSetChanged();
    }

}
