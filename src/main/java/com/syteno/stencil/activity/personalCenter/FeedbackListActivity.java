/*
 * Shows a feedback conversation as a list and hands loading, reply results, the FAQ link and
 * teardown to a FeedbackListPresenter, which pushes messages back through updateData. onCreate
 * works in a fixed order: the list view with its spacer header and footer, then the presenter,
 * then the adapter, and only then the first refresh. That order means the list and its adapter
 * exist before any data arrives. Listener classes reach the presenter through the static
 * presenterOf accessor.
 */
package com.syteno.stencil.activity.personalCenter;

import a.does.not.Exists0;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;

import com.ali.fixHelper;
import com.syteno.stencil.R;
import com.syteno.stencil.activity.base.BaseActivity;
import com.syteno.stencil.adapter.FeedbackAdapter;
import com.syteno.stencil.bean.FeedbackMsgBean;
import com.syteno.stencil.model.persionalCenter.IFeedbackListView;

import java.util.ArrayList;

import unnamed.FeedbackListPresenter;

public class FeedbackListActivity extends BaseActivity implements IFeedbackListView {

    // the native method bodies are registered at runtime by the hotfix loader
    static{fixHelper.fixfunc(new int[]{24721,24722,24723,24724,24725,24726,24727,24728,24729,24730,24731,24732,24733,24734});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }
    public ListView mListView;
    public static final String EXTRA_HDTYPE = "hdType";
    public static final String EXTRA_HDID = "hdId";
    public static final String FROM_FEEDBACK_LIST = "from_feedback_list";

    /**
     * Back from a reply: the presenter reloads the thread when the reply (request 20001) was sent.
     */
    @Override
    protected void onActivityResult(int reqCode, int resultCode, Intent data) {
        super.onActivityResult(reqCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Cancelled or failed results are dropped here. For RESULT_OK the request code and
            // intent are passed on unchanged, and the presenter decides what to reload.
            mFeedbackListPresenter.handleAddResult(data, reqCode);
        }
    }

    /**
     * An empty strip {@code i} pixels high.
     */
    private ImageView heightView(int i) {
        ImageView view = new ImageView(this);
        // AbsListView.LayoutParams is needed because the view goes into a ListView as a header or
        // footer; the width fills the row and only the height varies.
        view.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, i));
        return view;
    }

    private FeedbackAdapter mFeedbackAdapter;
    private FeedbackListPresenter mFeedbackListPresenter;

    // accessor used by the listener classes of this activity
    static FeedbackListPresenter presenterOf(FeedbackListActivity activity) {
        return activity.mFeedbackListPresenter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback_list);
        initMenu();
        initView();
        initPresenter();
        initAdapter();
        loadData();
    }

    private void initView() {
        mListView = (ListView) findViewById(R.id.list_feedback_msg);
        // The header and footer are added before initAdapter calls setAdapter, because on older
        // Android versions ListView rejects addHeaderView once an adapter is set.
        addHeadFootView();
        findViewById(R.id.btn_reply).setOnClickListener(new FeedbackReplyClickListener(this));
    }

    /**
     * add header and footer
     */
    public void addHeadFootView() {
        // This is 8 dp in pixels: at density 2.625 it is 21 px, and at 1.33 the cast truncates
        // 10.64 to 10.
        int space = (int) (8 * getResources().getDisplayMetrics().density);
        // Null data and isSelectable false keep the spacers from being clicked or highlighted like
        // message rows.
        mListView.addHeaderView(heightView(space), null, false);
        mListView.addFooterView(heightView(space), null, false);
    }

    /**
     * Shows the thread with its newest message in view.
     */
    @Override
    public void updateData(ArrayList<FeedbackMsgBean> msgList) {
        mFeedbackAdapter.setData(msgList);
        mFeedbackAdapter.notifyDataSetChanged();
        // getCount includes the header and footer. With 3 messages it is 5, so position 4 is the
        // footer, and selecting it brings the last message into view. With no messages the count
        // is 2 and the footer is still selected.
        mListView.setSelection(mListView.getCount() - 1);
    }

    private void loadData() {
        mFeedbackListPresenter.refresh();
    }

    private void initMenu() {
        setTitle(R.string.feedback_title);
        setDisplayHomeAsUpEnabled();
    }

    private void initPresenter() {
        mFeedbackListPresenter = new FeedbackListPresenter(this, this);
    }

    private void initAdapter() {
        // The list starts out empty so the ListView already has an adapter when loadData triggers
        // the first refresh; updateData replaces the content later.
        mFeedbackAdapter = new FeedbackAdapter(this, new ArrayList<FeedbackMsgBean>());
        mListView.setAdapter(mFeedbackAdapter);
    }

    /**
     * Bound to the FAQ link of the layout.
     */
    public void onClickFAQ(View view) {
        mFeedbackListPresenter.openFaq();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mFeedbackListPresenter.onDestroy();
    }

    @Override
    protected String getPageName() {
        // This is a fixed literal rather than the class name, so the reported page name stays the
        // same if the class is renamed.
        return "FeedbackListActivity";
    }
}
