/*
 * Shows demo devices in a pull-to-refresh list; tapping a row, or a device inside a row, opens
 * that device through a TasteCenterPresenter. The presenter drives the refresh spinner through
 * loadStart and loadFinish and fills the list through updateDeviceList. Pull-to-refresh and row
 * taps reach the presenter through listener classes and presenterOf. Data-point taps on a row are
 * not carried out and only show a toast. initAdapter uses whatever getCommonDeviceAdapter returns,
 * so a subclass can supply its own adapter.
 */
package com.syteno.stencil.activity.personalCenter;

import a.does.not.Exists0;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.AdapterView;
import android.widget.ListView;

import com.ali.fixHelper;
import com.syteno.stencil.R;
import com.syteno.stencil.activity.base.BaseActivity;
import com.syteno.stencil.adapter.CommonDeviceAdapter;
import com.syteno.stencil.bean.DpOperateBean;
import com.syteno.stencil.view.ITasteCenterView;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.List;

import unnamed.TasteCenterPresenter;

public class TasteCenterActivity extends BaseActivity implements ITasteCenterView {

    // the native method bodies are registered at runtime by the hotfix loader
    static{fixHelper.fixfunc(new int[]{7821,7822,7823,7824,7825,7826,7827,7828,7829,7830,7831,7832});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    public ListView mDevListView;
    public CommonDeviceAdapter mCommonDeviceAdapter;
    private TasteCenterPresenter mPresenter;
    public SwipeRefreshLayout swipeRefreshLayout;

    // accessor used by the listener classes of this activity
    static TasteCenterPresenter presenterOf(TasteCenterActivity activity) {
        return activity.mPresenter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_taste_center);
        initView();
        initMenu();
        initPresenter();
        // This runs after initView because it sets the adapter on mDevListView, which initView
        // finds.
        initAdapter();
    }

    protected void initView() {
        mDevListView = (ListView) findViewById(R.id.lv_device_list);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        swipeRefreshLayout.setOnRefreshListener(new TasteCenterRefreshListener(this));
    }

    @Override
    protected String getPageName() {
        return TasteCenterActivity.class.getSimpleName();
    }

    private void initMenu() {
        setTitle(getString(R.string.experience_center));
        setDisplayHomeAsUpEnabled();
    }

    private void initPresenter() {
        mPresenter = new TasteCenterPresenter(this, this);
    }

    @Override
    public void loadStart() {
        // setRefreshing(true) shows the spinner without firing the refresh listener, so a load
        // started elsewhere does not trigger a second one.
        swipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void loadFinish() {
        swipeRefreshLayout.setRefreshing(false);
    }

    private void initAdapter() {
        mCommonDeviceAdapter = getCommonDeviceAdapter();
        mDevListView.setAdapter(mCommonDeviceAdapter);
        mDevListView.setOnItemClickListener(new TasteCenterItemClickListener(this));
    }

    /**
     * Opens the demo device of the tapped row.
     */
    protected void onItemClickDeal(final AdapterView<?> parent, final int position) {
        // The row's item goes to the presenter as a plain Object, the same call onDeviceClick
        // makes with a DeviceBean.
        mPresenter.onItemSelected(parent.getAdapter().getItem(position));
    }

    /**
     * The list's adapter; a demo device's row opens the device like a tap on the row.
     */
    protected CommonDeviceAdapter getCommonDeviceAdapter() {
        // The adapter starts empty; updateDeviceList fills it later.
        CommonDeviceAdapter adapter = new CommonDeviceAdapter(this, new ArrayList<Object>());
        adapter.setOnSwitchClickListener(new CommonDeviceAdapter.OnDpOperateClickListener() {
            @Override
            public void onDpClick(DpOperateBean operateBean) {
                // Demo devices cannot be switched from the list; the tap only shows a toast.
                showToast(R.string.taste_device_support);
            }

            @Override
            public void onDeviceClick(DeviceBean device) {
                mPresenter.onItemSelected(device);
            }
        });
        return adapter;
    }

    @Override
    public void updateDeviceList(final List<Object> deviceInfoList) {
        // Replaces the adapter's content with the presenter's list; the items stay plain Objects,
        // matching what onItemClickDeal hands back.
        mCommonDeviceAdapter.setData(deviceInfoList);
    }
}
