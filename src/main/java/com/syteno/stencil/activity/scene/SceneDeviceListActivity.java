/*
 * Shared base for the screens that list devices while building a scene, with pull-to-refresh and a
 * background tip for an empty list. onCreate sets the back arrow, binds a SceneDeviceAdapter with
 * no data to the ListView and wires the SwipeRefreshLayout. It then takes the presenter from the
 * subclass and calls loadDevices. The presenter reports through ISceneDeviceListView: loadStart
 * and loadFinish turn the refresh spinner on and off, and updateList fills the adapter and shows
 * or hides the tip. Row clicks and pulls go to SceneDeviceItemClickListener and
 * SceneDeviceRefreshListener, each given this activity.
 */
package com.syteno.stencil.activity.scene;

import a.does.not.Exists0;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;

import com.ali.fixHelper;
import com.syteno.stencil.R;
import com.syteno.stencil.activity.base.BaseActivity;
import com.syteno.stencil.adapter.SceneDeviceAdapter;
import com.syteno.stencil.bean.SceneDevBean;
import com.syteno.stencil.view.scene.ISceneDeviceListView;

import java.util.List;

import unnamed.DeviceListPresenter2;

public abstract class SceneDeviceListActivity extends BaseActivity implements ISceneDeviceListView {

    protected DeviceListPresenter2 mPresenter;
    private ListView mDevListView;
    private SceneDeviceAdapter mCommonDeviceAdapter;
    public View mBackgroundTip;
    private SwipeRefreshLayout mSwipeRefreshLayout;

    static {
        // Restores the bodies of this class's native methods.
        fixHelper.fixfunc(new int[]{9689, 9690, 9691, 9692, 9693, 9694, 9695, 9696, 9697, 9698, 9699});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scene_device_list);
        initMenu();
        initView();
        initSwipeRefreshLayout();
        // All views exist before the presenter is made, since the view callbacks below use them as
        // soon as loading reports.
        mPresenter = initPresenter();
        mPresenter.loadDevices();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
    }

    private void initMenu() {
        setDisplayHomeAsUpEnabled();
    }

    private void initView() {
        mDevListView = (ListView) findViewById(R.id.lv_device_list);
        mBackgroundTip = findViewById(R.id.tv_background_tip);
        mCommonDeviceAdapter = new SceneDeviceAdapter(this, R.layout.item_scene_device, null);
        mDevListView.setAdapter(mCommonDeviceAdapter);
        mDevListView.setOnItemClickListener(new SceneDeviceItemClickListener(this));
    }

    /**
     * 初始化下拉刷新控件
     */
    private void initSwipeRefreshLayout() {
        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        mSwipeRefreshLayout.setOnRefreshListener(new SceneDeviceRefreshListener(this));
    }

    /**
     * Package-private; it must return non-null, as loadDevices is called on the result at once.
     */
    abstract DeviceListPresenter2 initPresenter();

    @Override
    public void updateList(List<SceneDevBean> list) {
        mCommonDeviceAdapter.setData(list);
        // The data is set even when null, and both null and empty show the tip.
        if (list == null || list.isEmpty()) {
            showBackGroundTip();
        } else {
            hideBackGroundTip();
        }
    }

    @Override
    public void loadStart() {
        mSwipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void loadFinish() {
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void showBackGroundTip() {
        mBackgroundTip.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideBackGroundTip() {
        mBackgroundTip.setVisibility(View.GONE);
    }
}
