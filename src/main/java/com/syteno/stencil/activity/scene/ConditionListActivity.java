/*
 * Shows the list of condition functions for a scene. onCreate inflates the layout, binds a
 * MenuListAdapter to the ListView with ConditionItemClickListener for clicks, and sets the title
 * and back arrow. It then takes a ConditionListPresenter from the subclass and calls loadData;
 * results come back through updateList, which swaps the adapter's data and redraws.
 */
package com.syteno.stencil.activity.scene;

import a.does.not.Exists0;

import android.os.Build;
import android.os.Bundle;
import android.widget.ListView;

import com.ali.fixHelper;
import com.syteno.stencil.R;
import com.syteno.stencil.activity.base.BaseActivity;
import com.syteno.stencil.adapter.MenuListAdapter;
import com.syteno.stencil.bean.MenuBean;
import com.syteno.stencil.view.scene.IFuncListView;

import java.util.ArrayList;

import unnamed.ConditionListPresenter;

public abstract class ConditionListActivity extends BaseActivity implements IFuncListView {
    private ListView mFunList;

    private MenuListAdapter mAdapter;

    private ConditionListPresenter mPresenter;

    static {
        // Restores the bodies of this class's native methods.
        fixHelper.fixfunc(new int[]{16156, 16157, 16158, 16159, 16160, 16161});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    /**
     * Package-level static accessors that give other classes in this package the adapter and the
     * presenter.
     */
    static MenuListAdapter adapterOf(ConditionListActivity activity) {
        return activity.mAdapter;
    }

    static ConditionListPresenter presenterOf(ConditionListActivity activity) {
        return activity.mPresenter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scene_func_list);
        initView();
        initMenu();
        // initView has already made mAdapter, which updateList needs, before the presenter is
        // created and starts loading.
        mPresenter = initPresenter();
        mPresenter.loadData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
    }

    private void initMenu() {
        setTitle(R.string.scene_condition_funcs);
        setDisplayHomeAsUpEnabled();
    }

    private void initView() {
        mFunList = (ListView) findViewById(R.id.lv_func_list);
        mAdapter = new MenuListAdapter();
        mFunList.setAdapter(mAdapter);
        mFunList.setOnItemClickListener(new ConditionItemClickListener(this));
    }

    @Override
    public void updateList(ArrayList<MenuBean> list) {
        mAdapter.setDatas(list);
        mAdapter.notifyDataSetChanged();
    }


    /**
     * Called once from onCreate after the views exist; the result must be non-null, since loadData
     * is called on it straight away.
     */
    protected abstract ConditionListPresenter initPresenter();
}
