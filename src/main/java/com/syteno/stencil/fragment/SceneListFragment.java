/*
 * Lists scenes in a RecyclerView inside a SwipeRefreshLayout, while a SceneListPresenter loads
 * them. The presenter is given this fragment as its ISceneListView: loadStart and loadFinish drive
 * the refresh spinner, updateSceneList swaps in a new list with item-level change notifications,
 * and showExecuteDialog opens SceneExecuteActivity. newInstance returns one shared instance, whose
 * content view is inflated once and reused. A reload starts each time a presenter is made and each
 * time the page becomes visible with its view present. The listener classes of this package reach
 * the presenter through presenterOf.
 */
package com.syteno.stencil.fragment;

import a.does.not.Exists0;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ali.fixHelper;
import com.alibaba.fastjson.JSONObject;
import com.syteno.stencil.R;
import com.syteno.stencil.activity.scene.SceneExecuteActivity;
import com.syteno.stencil.adapter.SceneAdapter;
import com.syteno.stencil.bean.SceneMenuBean;
import com.syteno.stencil.bean.SceneReqBean;
import com.syteno.stencil.view.scene.ISceneListView;

import java.util.ArrayList;
import java.util.List;

import unnamed.SceneListPresenter;

public class SceneListFragment extends BaseFragment implements ISceneListView {

    protected static SceneListFragment sSceneListFragment = null;
    private View mContentView;
    private SceneListPresenter mPresenter;
    private RecyclerView mSceneList;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private SceneAdapter mAdapter;

    static {
        fixHelper.fixfunc(new int[]{12148, 12149, 12150, 12151, 12152, 12153, 12154, 12155, 12156, 12157, 12158, 12159,
                12160, 12161, 12162, 12163, 12164, 12165});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    // Gives the listener classes of this package access to the private presenter
    static SceneListPresenter presenterOf(SceneListFragment fragment) {
        return fragment.mPresenter;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated once and returned on later calls, so the views are set up only
        // once per instance. The presenter is created again, since onDestroyView destroys it.
        if (mContentView != null) {
            initPresenter();
            return mContentView;
        }
        mContentView = inflater.inflate(R.layout.fragment_scene_list, null);
        // initToolbar must come before initMenu, whose setTitle, setLogo and setMenu skip while
        // the toolbar is null. initView must come before initSwipeRefreshLayout, which uses the
        // layout that initView finds.
        initToolbar(mContentView);
        initMenu();
        initView();
        initSwipeRefreshLayout();
        // The presenter comes last, so mSwipeRefreshLayout and mAdapter, which loadStart,
        // loadFinish and updateSceneList read, are set before reloadScenes runs.
        initPresenter();
        return mContentView;
    }

    private void initPresenter() {
        mPresenter = new SceneListPresenter(getActivity(), this);
        // Every new presenter reloads, so a reused view also gets a fresh list.
        mPresenter.reloadScenes();
    }

    private void initSwipeRefreshLayout() {
        mSwipeRefreshLayout.setOnRefreshListener(new SceneListRefreshListener(this));
    }

    private void initView() {
        mSwipeRefreshLayout = (SwipeRefreshLayout)
                mContentView.findViewById(R.id.swipe_refresh_layout);
        mSceneList = (RecyclerView)
                mContentView.findViewById(R.id.scene_list);

        mAdapter = new SceneAdapter(getActivity());
        mAdapter.setOnSceneOperateListener(new SceneListOperateListener(this));
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mSceneList.setLayoutManager(layoutManager);
        mSceneList.setAdapter(mAdapter);
    }

    protected void initMenu() {
        setTitle(getResources().getString(R.string.scene_title));
        // getActivity must be non-null here, since ContextCompat.getDrawable needs a context.
        setLogo(ContextCompat.getDrawable(getActivity(),R.drawable.icon_add));

        setMenu(R.menu.menu_category_list, new SceneListAddMenuListener(this));
    }

    public synchronized static Fragment newInstance() {
        if (sSceneListFragment == null) {
            sSceneListFragment = new SceneListFragment();
        }
        return sSceneListFragment;
    }

    @Override
    protected String getPageName() {
        return SceneListFragment.class.getSimpleName();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getView() == null) {
            return;
        }
        if (isVisibleToUser) {
            mPresenter.reloadScenes();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, getView is null, so setUserVisibleHint no longer reaches the destroyed
        // presenter until onCreateView makes a new one.
        mPresenter.onDestroy();
    }

    @Override
    public void loadFinish() {
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void loadStart() {
        mSwipeRefreshLayout.setRefreshing(true);
    }

    public void addScene(SceneMenuBean scene) {
        mAdapter.add(scene);
    }

    @Override
    public void removeScene(SceneMenuBean scene) {
        mAdapter.remove(scene);
    }

    @Override
    public void updateSceneList(List<SceneMenuBean> sceneMenus) {
        // The old list is copied before updateData, so the diff still compares against the rows on
        // screen even if the adapter's list is changed or replaced. The diff is worked out first,
        // then the data is swapped, then the updates are dispatched, so the notifications match
        // the new data. Example: old ids [1, 2] and new ids [2, 3] give a removal for 1 and an
        // insertion for 3, and row 2 is rebound only if its name changed.
        final List<SceneMenuBean> oldMenus = new ArrayList<>(mAdapter.getmDataList());
        final List<SceneMenuBean> newMenus = sceneMenus;
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new DiffCallback(oldMenus, newMenus));
        mAdapter.updateData(newMenus);
        diffResult.dispatchUpdatesTo(mAdapter);
    }

    @Override
    public void showExecuteDialog(SceneReqBean request) {
        Intent intent = new Intent(getActivity(), SceneExecuteActivity.class);
        // The request travels as a fastjson JSON string under EXTRA_EXECUTE_SCENE.
        intent.putExtra(SceneExecuteActivity.EXTRA_EXECUTE_SCENE, JSONObject.toJSONString(request));
        startActivity(intent);
    }

    @Override
    public void showToast(int resId) {
        super.showToast(resId);
    }

    @Override
    public void showToast(String msg) {
        super.showToast(msg);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Tells DiffUtil how the old and new scene lists relate: two rows are one item when their ids
     * match, and that item's content counts as unchanged when the names match.
     */
    public static class DiffCallback extends DiffUtil.Callback {
        private List<SceneMenuBean> mOldDatas, mNewDatas;

        static {
            fixHelper.fixfunc(new int[]{14395, 14396, 14397, 14398, 14399});
            if (Build.VERSION.SDK_INT <= 0) {
                Exists0.class.toString();
            }
        }

        public DiffCallback(List<SceneMenuBean> oldDatas, List<SceneMenuBean> newDatas) {
            this.mOldDatas = oldDatas;
            this.mNewDatas = newDatas;
        }

        @Override
        public int getOldListSize() {
            // A null list counts as empty, so diffing to or from null becomes a full insert or a
            // full removal.
            return mOldDatas != null ? mOldDatas.size() : 0;
        }

        @Override
        public int getNewListSize() {
            return mNewDatas != null ? mNewDatas.size() : 0;
        }

        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            SceneMenuBean oldItem = mOldDatas.get(oldItemPosition);
            SceneMenuBean newItem = mNewDatas.get(newItemPosition);
            return oldItem.getId() == newItem.getId();
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            SceneMenuBean oldItem = mOldDatas.get(oldItemPosition);
            SceneMenuBean newItem = mNewDatas.get(newItemPosition);
            // Names decide the content: both null gives true, one null gives false, and otherwise
            // equals decides. For example, "Home" against "Home" is true and "Home" against null
            // is false. If either bean is null, the result is true.
            if (oldItem != null && newItem != null) {
                String name1 = oldItem.getName();
                String name2 = newItem.getName();
                if (name1 != null || name2 != null) {
                    if (name1 == null || name2 == null) {
                        return false;
                    } else {
                        return name1.equals(name2);
                    }
                }
            }
            return true;
        }
    }
}
