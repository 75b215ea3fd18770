/*
 * Base screen for a list of scene functions. onCreate sets the layout, builds the ListView with a
 * MenuListAdapter and an item click listener, and sets the title and up button. It then gets the
 * presenter from the subclass's initPresenter and asks it to load data. Rows come back through
 * updateList, which replaces the adapter's data and redraws the list, and onDestroy releases the
 * presenter.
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

import unnamed.FuncListPresenter;

public abstract class ActionListActivity extends BaseActivity implements IFuncListView {
	private FuncListPresenter mPresenter;

	private ListView mFunList;
	private MenuListAdapter mAdapter;

	static {
		fixHelper.fixfunc(new int[]{2812, 2813, 2814, 2815, 2816, 2817});
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}

	/**
	 * Package-level access to the private adapter and presenter, for helpers in this package that
	 * hold this activity, such as the item click listener.
	 */
	static MenuListAdapter adapterOf(ActionListActivity activity) {
		return activity.mAdapter;
	}

	static FuncListPresenter presenterOf(ActionListActivity activity) {
		return activity.mPresenter;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_scene_func_list);
		initView();
		initMenu();
		// Created after initView, so the adapter already exists when results reach updateList.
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


	private void initView() {
		mFunList = (ListView) findViewById(R.id.lv_func_list);
		mAdapter = new MenuListAdapter();
		mFunList.setAdapter(mAdapter);
		mFunList.setOnItemClickListener(new ActionItemClickListener(this));
	}

	private void initMenu() {
		setTitle(R.string.scene_task_funcs);
		setDisplayHomeAsUpEnabled();
	}


	@Override
	public void updateList(ArrayList<MenuBean> beanArr) {
		mAdapter.setDatas(beanArr);
		mAdapter.notifyDataSetChanged();
	}

	protected abstract FuncListPresenter initPresenter();


}
