/*
 * Lists the user's past feedback and lets them open one or start a new one. The FeedbackPresenter
 * reloads the list on every onResume and hands it back through updateData. updateData fills the
 * adapter and shows the empty-state tip when there is nothing to show. The new-feedback button and
 * row taps go through FeedbackClickListener and FeedbackItemClickListener, which reach the
 * presenter through presenterOf.
 */
package com.syteno.stencil.activity.personalCenter;

import a.does.not.Exists0;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.ali.fixHelper;
import com.syteno.stencil.R;
import com.syteno.stencil.activity.base.BaseActivity;
import com.syteno.stencil.adapter.FeedbackTalkAdapter;
import com.syteno.stencil.bean.FeedbackTalkBean;
import com.syteno.stencil.model.persionalCenter.IFeedbackView;

import java.util.ArrayList;

import unnamed.FeedbackPresenter;

/**
 * 反馈列表展示界面
 */
public class FeedbackActivity extends BaseActivity implements IFeedbackView {

  private static final String TAG = "FeedbackActivity";

  //逻辑层和数据层
  private FeedbackPresenter mFeedbackPresenter;//逻辑层

  //ListView
  public ListView mListView;

  //Adapter
  private FeedbackTalkAdapter mFeedbackTalkAdapter;

  //提示语句
  public View mTip;

  static {
    fixHelper.fixfunc(new int[]{18218, 18219, 18220, 18221, 18222, 18223, 18224, 18225, 18226, 18227, 18228});
    if (Build.VERSION.SDK_INT <= 0) {
      Exists0.class.toString();
    }
  }

  // accessor used by the listener classes of this activity
  static FeedbackPresenter presenterOf(FeedbackActivity activity) {
    // Used by both listener classes. It returns null until initPresenter has run.
    return activity.mFeedbackPresenter;
  }

  private void initView() {
    mListView = (ListView) findViewById(R.id.list_feedback);
    mTip = findViewById(R.id.tv_feedback_empty);
    // The listener is attached before the presenter exists; it only reads the presenter when the
    // button is tapped.
    findViewById(R.id.btn_new_feedback).setOnClickListener(new FeedbackClickListener(this));
  }

  private void initMenu() {
    setTitle(R.string.menu_title_feed_back);
    setDisplayHomeAsUpEnabled();
  }
  @Override
  protected  String getPageName() {
    return TAG;
  }


  @Override
  protected  void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_feedback);
    initMenu();
    initView();
    initPresenter();
    initAdapter();
  }

  @Override
  protected  void onResume() {
    super.onResume();
    // Reloading on each resume means feedback sent from the screens opened here appears when the
    // user comes back.
    loadData();
  }

  private void loadData() {
    mFeedbackPresenter.loadFeedbackList();
  }


  /**
   * 初始化Adapter
   */
  private void initAdapter() {
    mFeedbackTalkAdapter = new FeedbackTalkAdapter(this, new ArrayList<FeedbackTalkBean>());
    mListView.setAdapter(mFeedbackTalkAdapter);
    mListView.setOnItemClickListener(new FeedbackItemClickListener(this));
  }

  private void initPresenter() {
    mFeedbackPresenter = new FeedbackPresenter(this, this);
  }


  @Override
  protected  void onDestroy() {
    super.onDestroy();
    // The presenter is released after the base class teardown.
    mFeedbackPresenter.onDestroy();
  }

  /**
   * 刷新数据
   *
   * @param data 数据
   */
  @Override
  public  void updateData(ArrayList<FeedbackTalkBean> data) {
    mFeedbackTalkAdapter.setData(data);
    mFeedbackTalkAdapter.notifyDataSetChanged();
    // A null or empty list shows the tip and any other list hides it. For example, three entries
    // hide the tip, and none shows it.
    mTip.setVisibility(data == null || data.isEmpty() ? View.VISIBLE : View.GONE);
  }
}
