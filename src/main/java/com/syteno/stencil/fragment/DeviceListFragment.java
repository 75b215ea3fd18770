/*
 * Turns taps on the home device list into presenter calls and shows what the presenter sends back.
 * onCreateView wires the toolbar add item, pull-to-refresh, row taps, long presses and the
 * adapter's dp buttons to DeviceListPresenter; it then creates the presenter, gives it the network
 * and MQTT state and starts a refresh. The presenter answers through the IDeviceListFragmentView
 * methods, which feed CommonDeviceAdapter and toggle the spinner and both tips. operateDp works
 * out the next value of a switch or enum dp and publishes it.
 */
package com.syteno.stencil.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.syteno.stencil.R;
import com.syteno.stencil.adapter.CommonDeviceAdapter;
import com.syteno.stencil.bean.DpOperateBean;
import com.syteno.stencil.model.IDeviceListFragmentView;
import com.tuya.smart.android.common.utils.NetworkUtil;
import com.tuya.smart.android.device.SyteNoDevice;
import com.tuya.smart.android.device.bean.EnumSchemaBean;
import com.tuya.smart.android.device.bean.SchemaBean;
import com.tuya.smart.common.SchemaParser;
import com.tuya.smart.sdk.TuyaUser;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.List;

import unnamed.DeviceListPresenter;

/**
 * Device list tab of the home screen: the user's groups and devices ({@code
 * CommonDeviceAdapter}) with pull-to-refresh, the quick data point buttons, the network/MQTT tip
 * and the empty-list tip, driven by {@link DeviceListPresenter}.
 */
public class DeviceListFragment extends BaseFragment implements IDeviceListFragmentView {

    /**
     * Cached by newInstance, so the home screen reuses one list for the process.
     */
    protected static DeviceListFragment sDeviceListFragment = null;
    /**
     * Set only in onCreateView; the listeners read it at click time, by which point it exists.
     */
    protected DeviceListPresenter mPresenter;

    private CommonDeviceAdapter mAdapter;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private TextView mNetworkTip;
    private TextView mBackgroundTip;

    public DeviceListFragment() {
    }

    /**
     * Creates the shared instance on the first call; synchronized so that two threads calling at
     * once cannot each create one. Every later call returns that same object.
     */
    public synchronized static DeviceListFragment newInstance() {
        if (sDeviceListFragment == null) {
            sDeviceListFragment = new DeviceListFragment();
        }
        return sDeviceListFragment;
    }

    @Override
    protected String getPageName() {
        return DeviceListFragment.class.getSimpleName();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_device_list, container, false);
        initToolbar(contentView);
        setTitle(getString(R.string.my_devices));
        mToolBar.inflateMenu(R.menu.menu_device_list);
        mToolBar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Only the add item is consumed; returning false leaves other items unhandled.
                if (item.getItemId() == R.id.action_add_device) {
                    mPresenter.addDevice(true);
                    return true;
                }
                return false;
            }
        });
        mNetworkTip = (TextView) contentView.findViewById(R.id.tv_network_tip);
        mBackgroundTip = (TextView) contentView.findViewById(R.id.tv_list_background_tip);
        mSwipeRefreshLayout = (SwipeRefreshLayout) contentView.findViewById(R.id.swipe_refresh_layout);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull hands off to the presenter, and the spinner turns off only when the
                // presenter calls loadFinish.
                mPresenter.refresh();
            }
        });
        ListView listView = (ListView) contentView.findViewById(R.id.lv_device_list);
        // The adapter starts empty; rows arrive through updateDeviceData once the presenter has
        // data.
        mAdapter = new CommonDeviceAdapter(getActivity(), new ArrayList<Object>());
        mAdapter.setOnSwitchClickListener(new CommonDeviceAdapter.OnDpOperateClickListener() {
            @Override
            public void onDpClick(DpOperateBean operateBean) {
                operateDp(operateBean);
            }

            @Override
            public void onDeviceClick(DeviceBean device) {
                mPresenter.openItem(device);
            }
        });
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row's object is passed on whatever its type, and the presenter decides what
                // to open.
                mPresenter.openItem(mAdapter.getItem(position));
            }
        });
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // The presenter's answer is returned, so a long press counts as consumed only when
                // the presenter says so.
                return mPresenter.removeItem(mAdapter.getItem(position));
            }
        });
        // The presenter is created after every view and the adapter exist, because it may call
        // back into them straight away; handleNetworkStatus and refresh below both need it.
        mPresenter = new DeviceListPresenter(this, this);
        // Gives the presenter the current state: whether the network is available and whether MQTT
        // is connected.
        mPresenter.handleNetworkStatus(NetworkUtil.isNetworkAvailable(getActivity()),
                SyteNoDevice.getInstance().isMqttConnect());
        mPresenter.refresh();
        return contentView;
    }

    @Override
    public void onDestroy() {
        // mPresenter is set only in onCreateView, so it is null if the view was never created.
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void updateDeviceData(List<Object> datas) {
        mAdapter.setData(datas);
    }

    @Override
    public void updateDeviceOnlineStatus(String devId, boolean isOnline) {
        // Per-device updates go to the adapter by device id without passing a new list.
        mAdapter.updateDeviceOnlineStatus(devId, isOnline);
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
    public void updateDeviceDps(String devId) {
        mAdapter.updateDpStatus(devId);
    }

    /**
     * The presenter hears of the network and MQTT on their own threads: the tip changes on the
     * main thread.
     */
    @Override
    public void showNetWorkTipView(final int tipRes) {
        mNetworkTip.post(new Runnable() {
            @Override
            public void run() {
                mNetworkTip.setText(tipRes);
                mNetworkTip.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void hideNetWorkTipView() {
        // Posted to the same view as the show call, so a show followed by a hide run in that
        // order.
        mNetworkTip.post(new Runnable() {
            @Override
            public void run() {
                mNetworkTip.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void showBackGroundTip() {
        // Changes the view directly, unlike the network tip, so this must be called on the main
        // thread.
        mBackgroundTip.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideBackGroundTip() {
        mBackgroundTip.setVisibility(View.GONE);
    }

    /**
     * A dp button of a row: a switch turns over, a choice moves to the next value of its range;
     * the new value goes to the device, or to every device of the row's group. Other dps are
     * set in the device's panel, which the button opens.
     */
    private void operateDp(DpOperateBean operateBean) {
        // getDev may find nothing; a missing device or schema map leaves schemaBean null and sends
        // the tap to the last branch.
        DeviceBean device = TuyaUser.getDeviceInstance().getDev(operateBean.getDevId());
        SchemaBean schemaBean = device == null || device.getSchemaMap() == null ? null
                : device.getSchemaMap().get(operateBean.getDpId());
        Object value;
        if (schemaBean != null && "bool".equals(schemaBean.getSchemaType())) {
            // Anything other than Boolean.TRUE, including null, becomes true, and true becomes
            // false.
            value = !Boolean.TRUE.equals(operateBean.getValue());
        } else if (schemaBean != null && "enum".equals(schemaBean.getSchemaType())) {
            EnumSchemaBean enumSchemaBean = SchemaParser.parseEnum(schemaBean.getProperty());
            List<String> range = enumSchemaBean == null ? null : enumSchemaBean.getRange();
            // A missing or empty range sends nothing, which also keeps the modulo below from
            // dividing by zero.
            if (range == null || range.isEmpty()) {
                return;
            }
            // Values are compared as strings. With the range [low, mid, high], a current value of
            // high is index 2, and (2+1)%3 = 0, so low is sent; a value not in the range gives
            // -1+1 = 0, so low is sent as well.
            value = range.get((range.indexOf(String.valueOf(operateBean.getValue())) + 1) % range.size());
        } else {
            // With a null device the tap is dropped with no effect.
            if (device != null) {
                mPresenter.openItem(device);
            }
            return;
        }
        // A one-key object that maps the dp id to the new value, sent as a JSON string.
        JSONObject dps = new JSONObject();
        dps.put(operateBean.getDpId(), value);
        // -1 marks a row that belongs to no group; the dp then goes to the single device through
        // publishDps2.
        if (operateBean.getGroupId() != -1L) {
            mPresenter.publishGroupDps(operateBean.getGroupId(), dps.toJSONString());
        } else {
            mPresenter.publishDps2(operateBean.getDevId(), dps.toJSONString());
        }
    }
}
