/*
 * Shows the people a device or group is shared with, lets the user add one, and switches between
 * the member list and an empty-state tip. onCreate sets up views, presenter, adapter and click
 * listeners in that order, then shows a loading dialog and asks the presenter for members. The
 * presenter answers through updateShareList, which diffs the new list against the adapter's
 * current one so only changed rows animate. Subclasses change the data source by overriding
 * initPresenter, because every later step reaches the presenter only through mPresenter.
 */
package com.syteno.stencil.activity.personalCenter.shared;

import a.does.not.Exists0;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.ali.fixHelper;
import com.syteno.stencil.R;
import com.tuya.smart.sdk.bean.DevShareUserBean;
import com.syteno.stencil.activity.base.BaseActivity;
import com.syteno.stencil.adapter.DevShareEditAdapter;
import com.syteno.stencil.view.shared.IDevShareEditView;

import java.util.ArrayList;
import java.util.List;

import unnamed.DevShareMemberPresenter;
import unnamed.ProgressDialogUtil;

public class DevShareEditActivity extends BaseActivity implements
        View.OnClickListener, IDevShareEditView {

    public static final String INTENT_DEVID = "intent_devid";

    public static final String INTENT_DEVIDS = "intent_devids";

    public static final String INTENT_GROUPID = "intent_groupid";

    public static final String INTENT_MODE = "intent_mode";

    public static final String INTENT_MODE_GROUP = "group";

    public static final String INTENT_MODE_DEV = "dev";
    private static final String TAG = "AddShareActivity";
    private RecyclerView mRecyclerView;
    private View mAddShare;

    private DevShareEditAdapter mAdapter;

    private View mBackgroundTip;

    private View mViewTip;

    /**
     * Null until initPresenter runs in onCreate; subclasses assign their own presenter here, so it
     * must be a subtype of this declared type.
     */
    protected DevShareMemberPresenter mPresenter;

    private Drawable mDivider;

    static {
        // Native method bodies are bound by id.
        fixHelper.fixfunc(new int[]{7233, 7234, 7235, 7236, 7237, 7238, 7239, 7240, 7241, 7242, 7243, 7244, 7245, 7246});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    /**
     * Only the add button is routed here; row taps and long presses go to the listeners set on the
     * adapter in initOnClick.
     */
    @Override
    public void onClick(View v) {
        if (v == mAddShare) {
            mPresenter.openAddMember();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: initView must find the RecyclerView before initAdapter attaches to
        // it, the adapter must exist before initOnClick sets its listeners, and the presenter must
        // exist before initData queries it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dev_share_edit);
        initTitle();
        initView();
        initPresenter();
        initAdapter();
        initOnClick();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mPresenter stays null if onCreate stopped before initPresenter, hence the check.
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
    }

    @Override
    protected String getPageName() {
        return TAG;
    }

    private void initTitle() {
        setTitle(R.string.share_members);
        setDisplayHomeAsUpEnabled();
    }

    private void initView() {
        mRecyclerView = (RecyclerView) findViewById(R.id.rv_share_members);
        mAddShare = findViewById(R.id.btn_share_member_add);
        mBackgroundTip = findViewById(R.id.tv_share_members_empty);
        mViewTip = findViewById(R.id.tv_share_members_tip);
    }

    private void initData() {
        ProgressDialogUtil.showProgressRes(this, R.string.loading);
        // Only starts the query; the members arrive later through updateShareList.
        mPresenter.queryMembers();
    }

    /**
     * Used when at least one member exists: the list and its tip are shown and the empty-state
     * text is hidden; showEmptyView does the exact inverse.
     */
    private void showListView() {
        mRecyclerView.setVisibility(View.VISIBLE);
        mViewTip.setVisibility(View.VISIBLE);
        mBackgroundTip.setVisibility(View.GONE);
    }

    private void showEmptyView() {
        mRecyclerView.setVisibility(View.GONE);
        mViewTip.setVisibility(View.GONE);
        mBackgroundTip.setVisibility(View.VISIBLE);
    }

    private void initOnClick() {
        mAddShare.setOnClickListener(this);
        mAdapter.setmOnItemClickListener(new DevShareMemberClickListener(this));
        mAdapter.setmOnItemLongClickListener(new DevShareMemberLongClickListener(this));
    }

    protected void initPresenter() {
        mPresenter = new DevShareMemberPresenter(this, this);
    }

    private void initAdapter() {
        // The adapter starts empty, so no row is drawn until the first updateShareList.
        mAdapter = new DevShareEditAdapter(this, new ArrayList<DevShareUserBean>());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new DevShareMemberDecoration(this));
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void updateShareList(List<DevShareUserBean> mShareList) {
        // The diff is computed before setData, while the adapter still holds the old rows that
        // DiffCallback reads as the old list; for example, old ids [1, 2] and new ids [2] give one
        // removal at position 0.
        DiffUtil.DiffResult result = DiffUtil.calculateDiff(new DiffCallback(mAdapter.getData(), mShareList));
        mAdapter.setData(mShareList);
        result.dispatchUpdatesTo(mAdapter);
        // mShareList must not be null: DiffCallback would count it as empty, but this isEmpty call
        // would throw.
        if (mShareList.isEmpty()) {
            showEmptyView();
        } else {
            showListView();
        }
    }

    /**
     * DiffUtil callback that compares an old and a new share list by user id, so the adapter
     * updates only the rows that changed.
     */
    public static class DiffCallback extends DiffUtil.Callback {
        private List<DevShareUserBean> mOldDatas;
        private List<DevShareUserBean> mNewDatas;

        static {
            // Native method bodies are bound by id.
            fixHelper.fixfunc(new int[]{3108, 3109, 3110, 3111, 3112});
            if (Build.VERSION.SDK_INT <= 0) {
                Exists0.class.toString();
            }
        }

        public DiffCallback(List<DevShareUserBean> oldDatas,
                            List<DevShareUserBean> newDatas) {
            this.mOldDatas = oldDatas;
            this.mNewDatas = newDatas;

        }

        @Override
        public int getOldListSize() {
            // A null list counts as size 0, so an update from or to null becomes all inserts or
            // all removals.
            return mOldDatas == null ? 0 : mOldDatas.size();
        }

        @Override
        public int getNewListSize() {
            return mNewDatas == null ? 0 : mNewDatas.size();
        }

        @Override
        public boolean areItemsTheSame(int oldItemPosition,
                                       int newItemPosition) {
            // Rows are matched by getId alone, so a member whose name changes keeps its row and is
            // then checked by areContentsTheSame.
            return mOldDatas.get(oldItemPosition).getId() == mNewDatas.get(newItemPosition).getId();
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition,
                                          int newItemPosition) {
            DevShareUserBean oldUser = mOldDatas.get(oldItemPosition);
            DevShareUserBean newUser = mNewDatas.get(newItemPosition);
            // Only name, user name and icon URL decide a rebind; TextUtils.equals counts two nulls
            // as equal, so an icon missing on both sides is no change.
            return TextUtils.equals(oldUser.getName(), newUser.getName())
                    && TextUtils.equals(oldUser.getUserName(), newUser.getUserName())
                    && TextUtils.equals(oldUser.getIconUrl(), newUser.getIconUrl());
        }

    }
}
