package com.syteno.stencil.activity.scene;

import a.does.not.Exists0;

import android.os.Build;
import android.os.Bundle;
import android.widget.ListView;

import com.ali.fixHelper;
import com.syteno.stencil.activity.base.BaseActivity;
import com.syteno.stencil.adapter.MenuListAdapter;
import com.syteno.stencil.bean.MenuBean;
import com.syteno.stencil.view.scene.IFuncListView;

import java.util.ArrayList;

import unnamed.FuncListPresenter;

/**
 * Shared action list screen; subclasses supply the presenter through initPresenter.
 */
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
	 * Static accessors so the item click listener and other classes in this package can reach the
	 * private adapter and presenter.
	 */
	static MenuListAdapter access$000(ActionListActivity activity) {
		return activity.mAdapter;
	}

	static FuncListPresenter access$100(ActionListActivity activity) {
		return activity.mPresenter;
	}

	@Override
	protected native void onCreate(Bundle savedInstanceState);

	@Override
	protected native void onDestroy();


	private native void initView();

	private native void initMenu();


	@Override
	public native void updateList(ArrayList<MenuBean> beanArr);

	/**
	 * The subclass decides which FuncListPresenter drives the list.
	 */
	protected abstract FuncListPresenter initPresenter();


}
