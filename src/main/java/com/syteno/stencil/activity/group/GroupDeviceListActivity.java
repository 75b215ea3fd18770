/*
 * Whether a group is being edited is decided by the group id extra, where -1, the value used when
 * it is absent, means a new group. loadDevices fetches the candidate devices from the SDK into
 * mDevices, either the group's device list or the devices of the product. The adapter displays
 * that list directly, and a tap flips a bean's checked flag and redraws. save collects the checked
 * ids and either updates the group's relations or creates the group from a name entered in a
 * dialog. On success it posts a device list update and closes the screen. The ITuyaGroup created
 * for editing is released in onDestroy.
 */
package com.syteno.stencil.activity.group;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.syteno.stencil.R;
import com.syteno.stencil.event.EventSender;
import com.tuya.smart.android.hardware.model.IControlCallback;
import com.tuya.smart.sdk.TuyaGroup;
import com.tuya.smart.sdk.api.IGetDevicesInGroupCallback;
import com.tuya.smart.sdk.api.ITuyaGroup;
import com.tuya.smart.sdk.bean.GroupDeviceBean;
import com.tuya.smart.utils.DialogUtil;
import com.syteno.stencil.activity.base.BaseActivity;
import com.syteno.stencil.adapter.GroupDeviceAdapter;
import com.syteno.stencil.view.IGroupDeviceListView;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityNavigator;
import unnamed.ToastHelper;

/**
 * Lists the devices a group can hold, each with a check mark. Opened to edit an existing group
 * (startEdit, by group id) or to make a new group from a device (startAdd, by product and device
 * id); saving sends the checked devices.
 */
public class GroupDeviceListActivity extends BaseActivity implements IGroupDeviceListView {

    /**
     * Read with -1 as the absent value, so -1 is reserved to mean that no group exists yet.
     */
    public static final String EXTRA_GROUP_ID = "extra_group_id";
    public static final String EXTRA_PRODUCT_ID = "extra_product_id";
    public static final String EXTRA_DEV_ID = "extra_dev_id";

    private ListView mDeviceListView;
    private GroupDeviceAdapter mAdapter;
    private long mGroupId;
    private String mProductId;
    private String mDevId;
    /**
     * Shared with the adapter by reference. updateDeviceList clears and refills this same list
     * instead of replacing it, so the adapter keeps seeing current data.
     */
    private final List<GroupDeviceBean> mDevices = new ArrayList<>();
    /**
     * The group being edited; null while a new group is being made.
     */
    private ITuyaGroup mGroup;

    /**
     * Opens the list for the group with this id.
     */
    public static void startEdit(Context context, long groupId) {
        Intent intent = new Intent(context, GroupDeviceListActivity.class);
        intent.putExtra(EXTRA_GROUP_ID, groupId);
        // The cast requires an Activity; any other Context throws ClassCastException.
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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_device_list);
        Intent intent = getIntent();
        mGroupId = intent.getLongExtra(EXTRA_GROUP_ID, -1L);
        mProductId = intent.getStringExtra(EXTRA_PRODUCT_ID);
        mDevId = intent.getStringExtra(EXTRA_DEV_ID);
        // Called after setContentView, so onTitleChanged puts the title straight onto the toolbar.
        setTitle(isEdit() ? R.string.group_edit_devices : R.string.group_create);
        // The listener overload is used, so the back arrow closes with the backward slide instead
        // of going through onBackPressed.
        setDisplayHomeAsUpEnabled(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishActivity();
            }
        });
        setMenu(R.menu.menu_group_device_list, new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (item.getItemId() == R.id.action_group_save) {
                    save();
                    return true;
                }
                return false;
            }
        });

        mDeviceListView = (ListView) findViewById(R.id.lv_group_devices);
        mDeviceListView.setEmptyView(findViewById(R.id.tv_group_devices_empty));
        mAdapter = new GroupDeviceAdapter(this, R.layout.item_group_device, mDevices);
        mDeviceListView.setAdapter(mAdapter);
        mDeviceListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes mDevices directly, which holds because the adapter was built
                // over this same list.
                GroupDeviceBean device = mDevices.get(position);
                // Only the local flag changes; nothing reaches the server until save.
                device.setChecked(!device.isChecked());
                refreshList();
            }
        });
        loadDevices();
    }

    private boolean isEdit() {
        return mGroupId != -1L;
    }

    /**
     * A group being edited lists its devices checked and the others it could hold; a new group
     * lists the devices of the product, the one it was made from checked.
     */
    private void loadDevices() {
        loadStart();
        IGetDevicesInGroupCallback callback = new IGetDevicesInGroupCallback() {
            @Override
            public void onSuccess(List<GroupDeviceBean> devices) {
                loadFinish();
                // In edit mode the checked flags are kept as the SDK returns them. For a new group
                // only the starting device is pre-checked, matched by calling equals on the bean's
                // id, so a null mDevId simply checks nothing.
                if (!isEdit()) {
                    for (GroupDeviceBean device : devices) {
                        if (device.getDeviceBean().getDevId().equals(mDevId)) {
                            device.setChecked(true);
                        }
                    }
                }
                // The whole list is replaced, so any check made before the load returned is lost.
                updateDeviceList(devices);
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                loadFinish();
                // On failure the list keeps its previous contents, which are empty on the first
                // load, so the empty view is shown.
                ToastHelper.showToast(GroupDeviceListActivity.this, errorMsg);
            }
        };
        if (isEdit()) {
            // mGroup is assigned only here, in edit mode; save relies on this when it calls
            // updateGroupRelations on the edit path.
            mGroup = TuyaGroup.newGroupInstance(mGroupId);
            mGroup.getGroupDevList(callback);
        } else {
            TuyaGroup.getGroupInstance().queryDevicesForGroup(mProductId, callback);
        }
    }

    /**
     * The checked devices become the group's; a new group first gets its name.
     */
    private void save() {
        final List<String> devIds = new ArrayList<>();
        // The live list is read, so an empty selection is sent as an empty id list.
        for (GroupDeviceBean device : getDeviceList()) {
            if (device.isChecked()) {
                devIds.add(device.getDeviceBean().getDevId());
            }
        }
        // One callback serves both update and create. Success shows a toast, posts the device list
        // update event and closes the screen; failure only hides loading and shows the error, so
        // the user can retry.
        final IControlCallback callback = new IControlCallback() {
            @Override
            public void onError(String code, String error) {
                loadFinish();
                ToastHelper.showToast(GroupDeviceListActivity.this, getString(R.string.fail) + " " + error);
            }

            @Override
            public void onSuccess() {
                loadFinish();
                ToastHelper.showToast(GroupDeviceListActivity.this, getString(R.string.success));
                EventSender.updateDeviceList();
                finishActivity();
            }
        };
        if (isEdit()) {
            // In edit mode loading starts as soon as the request is sent. For a new group it waits
            // until a name has been entered.
            loadStart();
            mGroup.updateGroupRelations(devIds, callback);
            return;
        }
        DialogUtil.a(this, getString(R.string.group_name), "", false, new DialogUtil.SimpleInputDialogInterface() {
            @Override
            public void a(DialogInterface dialog, String inputText) {
                loadStart();
                // The entered text is trimmed, so a name made only of spaces reaches createGroup
                // as an empty string.
                TuyaGroup.getGroupInstance().createGroup(mProductId, inputText.trim(), devIds, callback);
            }

            @Override
            public void a(DialogInterface dialog) {
                dialog.dismiss();
            }
        });
    }

    @Override
    protected void onDestroy() {
        if (mGroup != null) {
            // Null unless the screen was opened to edit a group.
            mGroup.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void updateDeviceList(List<GroupDeviceBean> list) {
        // The list is cleared and refilled in place so the adapter's reference stays valid.
        mDevices.clear();
        mDevices.addAll(list);
        refreshList();
    }

    @Override
    public void loadStart() {
        showLoading();
    }

    @Override
    public void loadFinish() {
        hideLoading();
    }

    @Override
    public void refreshList() {
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public List<GroupDeviceBean> getDeviceList() {
        return mDevices;
    }
}
