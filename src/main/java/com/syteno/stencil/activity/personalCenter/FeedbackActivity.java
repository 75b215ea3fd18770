package com.syteno.stencil.activity.personalCenter;

import a.does.not.Exists0;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.ali.fixHelper;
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
    // Runs once, at class initialization, before any method here is called.
    fixHelper.fixfunc(new int[]{18218, 18219, 18220, 18221, 18222, 18223, 18224, 18225, 18226, 18227, 18228});
    if (Build.VERSION.SDK_INT <= 0) {
      Exists0.class.toString();
    }
  }

  private native void initView();

  private native void initMenu();
  @Override
  protected  native String getPageName();


  @Override
  protected  native void onCreate(Bundle savedInstanceState) ;

  /**
   * Runs every time the screen returns to the foreground, not only after onCreate, so work here
   * repeats on each return.
   */
  @Override
  protected  native void onResume() ;

  private native void loadData();


  /**
   * 初始化Adapter
   */
  private native void initAdapter() ;

  private native void initPresenter() ;


  /**
   * Last lifecycle call for this instance. Nothing here runs again after it.
   */
  @Override
  protected  native void onDestroy();

  /**
   * 刷新数据
   *
   * @param data 数据
   */
  @Override
  public  native void updateData(ArrayList<FeedbackTalkBean> data);
}
