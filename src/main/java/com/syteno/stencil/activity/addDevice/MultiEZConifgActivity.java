/*
 * Shows the devices bound in one EZ run that can add several at once. The DeviceBindActivity
 * superclass drives the flow and calls the overridden initPresenter and initView hooks;
 * MultiDeviceBindPresenter reports the bound devices through updateDevList, which keeps names
 * already edited, diffs the list against the one shown and updates the count. The success page
 * swaps the single-device view for this list, share offers every listed device, and finish returns
 * result 1012 with the first device's id.
 */
package com.syteno.stencil.activity.addDevice;

import a.does.not.Exists0;

import android.os.Build;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.util.DiffUtil;
import android.text.TextUtils;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ali.fixHelper;
import com.syteno.stencil.R;
import com.syteno.stencil.adapter.DevConfigSuccessAdapter;
import com.syteno.stencil.bean.DevConfigFacadeBean;
import com.syteno.stencil.view.IMultiECBindView;

import java.util.ArrayList;
import java.util.List;

import unnamed.MultiDeviceBindPresenter;

public class MultiEZConifgActivity extends DeviceBindActivity implements IMultiECBindView {

    private static final String TAG = "MultiEZConifgActivity";
    private RecyclerView mRecyclerView;
    private View mSuccessImageView;
    private TextView mNumTextView;
    private View mDevAddSuccessView;

    private DevConfigSuccessAdapter mAdapter;

    static {
        fixHelper.fixfunc(new int[] { 26949, 26950, 26951, 26952, 26953, 26954, 26955, 26956, 26957, 26958,
                26959 });
        // SDK_INT is never <= 0, so this only keeps a reference to Exists0.
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    /**
     * Hands the adapter to code that only holds the activity; it is null until initView has run.
     */
    static DevConfigSuccessAdapter adapterOf(MultiEZConifgActivity activity) {
        return activity.mAdapter;
    }

    public MultiEZConifgActivity() {
    }

    @Override
    protected String getPageName() {
        return TAG;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getString(R.string.ty_multi_bind_title));
    }

    @Override
    protected void initPresenter() {
        // Replaces the superclass's presenter with the multi-device one; showSuccessPage,
        // onClickShare and onClickFinish all use it through mPresenter.
        mPresenter = new MultiDeviceBindPresenter(this, this);
    }

    @Override
    protected void initView() {
        super.initView();
        mRecyclerView = (RecyclerView) findViewById(R.id.rv_bind_devices);
        mSuccessImageView = findViewById(R.id.iv_bind_success);
        mNumTextView = (TextView) findViewById(R.id.tv_bind_dev_num);
        mDevAddSuccessView = findViewById(R.id.ll_bind_multi_success);
        // The adapter is built after the views are found, since initAdapter sets up mRecyclerView.
        initAdapter();
    }

    public void initAdapter() {
        // The list starts empty and is filled only through updateDevList.
        mAdapter = new DevConfigSuccessAdapter(this, new ArrayList<DevConfigFacadeBean>());
        mAdapter.setmOnItemClickListener(new MultiEZRenameClickListener(this));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new MultiEZItemDecoration(this));
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void showSuccessPage() {
        super.showSuccessPage();
        // the list of the devices added stands for the single name
        findViewById(R.id.ll_bind_single_success).setVisibility(View.GONE);
        mDevAddSuccessView.setVisibility(View.VISIBLE);
        mSuccessImageView.setVisibility(View.VISIBLE);
        // The count comes from the adapter, so with three devices shown the text is built with 3.
        mNumTextView.setText(getString(R.string.ty_multi_bind_num, mAdapter.getItemCount()));
    }

    @Override
    public void onClickShare() {
        ArrayList<String> devIds = new ArrayList<>();
        // Every device in the list is shared, in the order shown.
        for (DevConfigFacadeBean bean : mAdapter.getData()) {
            devIds.add(bean.getDevId());
        }
        mPresenter.openMemberShare(devIds);
    }

    @Override
    public void onClickFinish() {
        Intent data = new Intent();
        List<DevConfigFacadeBean> added = mAdapter.getData();
        // With no device listed the presenter's getGwId2 is returned; otherwise the first listed
        // device's id, so with devices A and B it is A.
        data.putExtra("extra_device_id", added.isEmpty() ? mPresenter.getGwId2() : added.get(0).getDevId());
        setResult(1012, data);
        finish();
    }

    @Override
    protected void onDestroy() {
        // The adapter is detached from the list before the screen is destroyed.
        mRecyclerView.setAdapter(null);
        super.onDestroy();
    }

    @Override
    public void updateDevList(List<DevConfigFacadeBean> devList) {
        // names already changed on the page stay
        List<DevConfigFacadeBean> old = mAdapter.getData();
        for (DevConfigFacadeBean bean : devList) {
            for (DevConfigFacadeBean shown : old) {
                if (shown.getDevId() != null && shown.getDevId().equals(bean.getDevId())) {
                    bean.setName(shown.getName());
                }
            }
        }
        // The diff is computed between the shown list and devList before the adapter takes
        // devList, then the changes are sent to the adapter.
        DiffUtil.DiffResult diff = DiffUtil.calculateDiff(new DiffCallback(old, devList));
        mAdapter.setData(devList);
        diff.dispatchUpdatesTo(mAdapter);
        // The count follows devList's size, the list just set.
        mNumTextView.setText(getString(R.string.ty_multi_bind_num, devList.size()));
    }

    /**
     * Matches rows by device id and redraws a matched row only if its name or icon URL changed. A
     * row whose old id is null never matches, so it is handled as removed and the new row as
     * inserted.
     */
    public static class DiffCallback extends DiffUtil.Callback {
        private List<DevConfigFacadeBean> mOldDatas, mNewDatas;

        static {
            fixHelper.fixfunc(new int[] { 20822, 20823, 20824, 20825, 20826 });
            // SDK_INT is never <= 0, so this only keeps a reference to Exists0.
            if (Build.VERSION.SDK_INT <= 0) {
                Exists0.class.toString();
            }
        }

        public DiffCallback(List<DevConfigFacadeBean> oldDatas, List<DevConfigFacadeBean> newDatas) {
            this.mOldDatas = oldDatas;
            this.mNewDatas = newDatas;
        }

        @Override
        public int getOldListSize() {
            // A null list counts as empty.
            return mOldDatas == null ? 0 : mOldDatas.size();
        }

        @Override
        public int getNewListSize() {
            return mNewDatas == null ? 0 : mNewDatas.size();
        }

        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            String oldId = mOldDatas.get(oldItemPosition).getDevId();
            return oldId != null && oldId.equals(mNewDatas.get(newItemPosition).getDevId());
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            DevConfigFacadeBean oldBean = mOldDatas.get(oldItemPosition);
            DevConfigFacadeBean newBean = mNewDatas.get(newItemPosition);
            // TextUtils.equals counts two nulls as equal, so a row with no name on both sides is
            // unchanged.
            return TextUtils.equals(oldBean.getName(), newBean.getName())
                    && TextUtils.equals(oldBean.getIconUrl(), newBean.getIconUrl());
        }
    }

}
