package com.syteno.stencil.activity.group;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.tuya.smart.sdk.bean.GroupDeviceBean;
import com.syteno.stencil.activity.base.BaseActivity;
import com.syteno.stencil.adapter.GroupDeviceAdapter;
import com.syteno.stencil.view.IGroupDeviceListView;

import java.util.List;

import unnamed.ActivityNavigator;

/**
 * Lists the devices a group can hold, each with a check mark. Opened to edit an existing group
 * (startEdit, by group id) or to make a new group from a device (startAdd, by product and device
 * id); saving sends the checked devices.
 */
public class GroupDeviceListActivity extends BaseActivity implements IGroupDeviceListView {

    public static final String EXTRA_GROUP_ID = "extra_group_id";
    public static final String EXTRA_PRODUCT_ID = "extra_product_id";
    public static final String EXTRA_DEV_ID = "extra_dev_id";

    private ListView mDeviceListView;
    private GroupDeviceAdapter mAdapter;
    private long mGroupId;
    private String mProductId;
    private String mDevId;

    /**
     * Opens the list for the group with this id.
     */
    public static void startEdit(Context context, long groupId) {
        Intent intent = new Intent(context, GroupDeviceListActivity.class);
        intent.putExtra(EXTRA_GROUP_ID, groupId);
        ActivityNavigator.startActivity((Activity) context, intent, 0, false);
    }

    /**
     * Opens the list to make a new group of devices of this product, starting from devId.
     */
    public static void startAdd(Context context, String productId, String devId) {
        Intent intent = new Intent(context, GroupDeviceListActivity.class);
        intent.putExtra(EXTRA_PRODUCT_ID, productId);
        intent.putExtra(EXTRA_DEV_ID, devId);
        ActivityNavigator.startActivity((Activity) context, intent, 0, false);
    }

    @Override
    protected String getPageName() {
        return "GroupDeviceListActivity";
    }

    @Override
    protected native void onCreate(Bundle savedInstanceState);

    @Override
    protected native void onDestroy();

    @Override
    public native void updateDeviceList(List<GroupDeviceBean> list);

    @Override
    public native void loadStart();

    @Override
    public native void loadFinish();

    @Override
    public native void refreshList();

    @Override
    public native List<GroupDeviceBean> getDeviceList();
}
