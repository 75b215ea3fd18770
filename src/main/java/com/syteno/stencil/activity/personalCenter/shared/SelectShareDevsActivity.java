/*
 * Lets the user pick devices and groups to share and choose whether devices added later are shared
 * too. The presenter loads the rows and sends them back through updateShareDevsList: the overload
 * that takes a list diffs it against the adapter's rows, and the one without arguments redraws the
 * current rows. Both then call showView, which chooses between the list with its next button and
 * the empty tip. The next button hands the rows and mShareFuture to the presenter; the share-new
 * row opens the setting, and its answer comes back through setShareNew.
 */
package com.syteno.stencil.activity.personalCenter.shared;

import a.does.not.Exists0;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ali.fixHelper;
import com.syteno.stencil.R;
import com.syteno.stencil.activity.base.BaseActivity;
import com.syteno.stencil.adapter.ShareDevsAdapter;
import com.syteno.stencil.bean.share.ShareDevsFacadeBean;
import com.syteno.stencil.view.shared.ISelectShareDevsView;

import java.util.ArrayList;
import java.util.List;

import unnamed.SelectShareDevsPresenter;

public class SelectShareDevsActivity extends BaseActivity implements View.OnClickListener, ISelectShareDevsView {

    private static final String TAG = "SelectShareDevsActivity";

    private RecyclerView mRecyclerView;
    private View mAddShare;
    private TextView mShareView;

    private ImageView mShareIconView;

    private View mShareTextView;

    private ShareDevsAdapter mAdapter;

    private View mBackGroundView;

    /**
     * False until setShareNew is called; both branches of onClick read it, so the share and the
     * settings screen get the same value.
     */
    private boolean mShareFuture;

    protected SelectShareDevsPresenter mPresenter;

    /**
     * Protected so subclasses can reach the share-new row after calling super.initView.
     */
    protected View mShareNewUserView;

    private View mMG60;

    static {
        // Native method bodies are bound by id.
        fixHelper.fixfunc(new int[]{7572, 7573, 7574, 7575, 7576, 7577, 7578, 7579, 7580, 7581, 7582, 7583, 7584, 7585,
                7586, 7587, 7588, 7589});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_devs);
        initMenu();
        initView();
        initPresenter();
        initAdapter();
        initData();
    }

    /**
     * Also registers this activity as the click listener of the next button and the share-new row,
     * which onClick tells apart by reference.
     */
    protected void initView() {
        mRecyclerView = (RecyclerView) findViewById(R.id.rv_share_devs);
        mAddShare = findViewById(R.id.btn_share_devs_next);
        mShareView = (TextView) findViewById(R.id.tv_share_new);
        mShareIconView = (ImageView) findViewById(R.id.iv_share_new);
        mShareTextView = findViewById(R.id.tv_share_new_label);
        mBackGroundView = findViewById(R.id.tv_share_devs_empty);
        mShareNewUserView = findViewById(R.id.ll_share_new);
        mMG60 = findViewById(R.id.v_share_mg60);
        mAddShare.setOnClickListener(this);
        mShareNewUserView.setOnClickListener(this);
    }

    private void initData() {
        mPresenter.loadShareDevs();
    }

    private void initMenu() {
        setTitle(R.string.share_select_devices);
        setDisplayHomeAsUpEnabled();
    }

    private void initAdapter() {
        mAdapter = new ShareDevsAdapter(this, new ArrayList<ShareDevsFacadeBean>());
        mAdapter.setmListener(new ShareDevsCheckListener(this));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new ShareDevsItemDecoration(this));
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected String getPageName() {
        return TAG;
    }

    protected void initPresenter() {
        mPresenter = new SelectShareDevsPresenter(this, this);
    }

    @Override
    public void onClick(View v) {
        if (v == mAddShare) {
            // Checked again even though showAddShareView disables the button, because the enabled
            // state is only refreshed inside showView; with no row checked the tap does nothing.
            if (mPresenter.hasChecked(mAdapter.getData())) {
                mPresenter.shareSelected(mAdapter.getData(), mShareFuture);
            }
        } else if (v == mShareNewUserView) {
            mPresenter.openShareSetting(mShareFuture);
        }
    }

    protected void showView() {
        // Uses the adapter's count after its data was updated: zero rows shows the empty tip and
        // removes the next button, and any row shows the list and the button.
        if (mAdapter.getItemCount() == 0) {
            showBackGroundView();
            hideAddShareView();
        } else {
            hideBackGroundView();
            showAddShareView();
        }
    }

    private void showAddShareView() {
        mAddShare.setVisibility(View.VISIBLE);
        // The share goes on only with at least one device or group chosen.
        mAddShare.setEnabled(mPresenter.hasChecked(mAdapter.getData()));
    }

    private void hideAddShareView() {
        mAddShare.setVisibility(View.GONE);
    }

    private void showBackGroundView() {
        mRecyclerView.setVisibility(View.GONE);
        backgroundView(View.VISIBLE);
    }

    private void hideBackGroundView() {
        mRecyclerView.setVisibility(View.VISIBLE);
        backgroundView(View.GONE);
    }

    @Override
    public void updateShareDevsList() {
        // For when the adapter's current rows changed but no new list came: redraws every row
        // without diffing, then showView recomputes whether the next button is enabled.
        mAdapter.notifyDataSetChanged();
        showView();
    }



    @Override
    public void updateShareDevsList(List<ShareDevsFacadeBean> data) {
        // Diffed before setData so the callback still sees the adapter's old rows as the old list.
        DiffUtil.DiffResult result = DiffUtil.calculateDiff(new DiffCallback(mAdapter.getData(), data));
        mAdapter.setData(data);
        result.dispatchUpdatesTo(mAdapter);
        showView();
    }

    /**
     * Shows (View.VISIBLE) or hides (View.GONE) the tip of an empty list and its spacing.
     */
    protected void backgroundView(int visibility) {
        mBackGroundView.setVisibility(visibility);
        mMG60.setVisibility(visibility);
    }
    
    @Override
    public void setShareNew(boolean isShareNew) {
        // Stored for onClick; the label and the icon follow the same flag, so true selects the
        // share_new_on text and color.
        mShareFuture = isShareNew;
        mShareView.setText(isShareNew ? R.string.share_new_on : R.string.share_new_off);
        mShareIconView.setImageResource(isShareNew ? R.color.share_new_on : R.color.share_new_off);
    }

    /**
     * DiffUtil callback over facade beans, compared by id.
     */
    public static class DiffCallback extends DiffUtil.Callback {
        private List<ShareDevsFacadeBean> mOldDatas, mNewDatas;

        static {
            // Native method bodies are bound by id.
            fixHelper.fixfunc(new int[]{7871, 7872, 7873, 7874, 7875});
            if (Build.VERSION.SDK_INT <= 0) {
                Exists0.class.toString();
            }
        }

        public DiffCallback(List<ShareDevsFacadeBean> oldDatas,
                            List<ShareDevsFacadeBean> newDatas) {
            mOldDatas = oldDatas;
            mNewDatas = newDatas;
        }

        @Override
        public int getOldListSize() {
            return mOldDatas == null ? 0 : mOldDatas.size();
        }

        @Override
        public int getNewListSize() {
            return mNewDatas == null ? 0 : mNewDatas.size();
        }

        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            ShareDevsFacadeBean oldBean = mOldDatas.get(oldItemPosition);
            ShareDevsFacadeBean newBean = mNewDatas.get(newItemPosition);
            // A device and a group can have the same id string, so the kind is compared as well:
            // device "7" and group "7" are different rows.
            return oldBean.isGroup() == newBean.isGroup() && TextUtils.equals(oldBean.getId(), newBean.getId());
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            ShareDevsFacadeBean oldBean = mOldDatas.get(oldItemPosition);
            ShareDevsFacadeBean newBean = mNewDatas.get(newItemPosition);
            // isOpen and isShowSwitchButton are compared along with name and icon, so a flipped
            // switch, or a switch that appears, rebinds the row without moving it.
            return oldBean.isOpen() == newBean.isOpen()
                    && oldBean.isShowSwitchButton() == newBean.isShowSwitchButton()
                    && TextUtils.equals(oldBean.getName(), newBean.getName())
                    && TextUtils.equals(oldBean.getIconUrl(), newBean.getIconUrl());
        }
    }
    
}
