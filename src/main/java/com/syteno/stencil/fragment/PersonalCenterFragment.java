/*
 * Shows the user name, the nick name and a menu list, while a PersonalCenterPresenter does the
 * loading. The presenter is given this fragment as its IPersonalCenterView, whose setUserName,
 * setNickName and updateViewWithAdapter fill the screen. newInstance hands out one shared
 * instance, whose content view is inflated once and returned again on later onCreateView calls.
 * The presenter is replaced on each of those calls because onDestroyView destroys the old one. The
 * menu list is requested when the view is first built and again on every resume.
 */
package com.syteno.stencil.fragment;

import a.does.not.Exists0;

import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.ali.fixHelper;
import com.syteno.stencil.R;
import com.syteno.stencil.adapter.MenuListAdapter;
import com.syteno.stencil.bean.MenuBean;
import com.syteno.stencil.view.IPersonalCenterView;

import java.util.ArrayList;

import unnamed.PersonalCenterPresenter;

public class PersonalCenterFragment extends BaseFragment implements AdapterView.OnItemClickListener, IPersonalCenterView {
    /**
     * Cached by newInstance. The static field keeps this fragment and its cached view alive until
     * the fragment is destroyed.
     */
    protected static PersonalCenterFragment mPersonalCenterFragment = null;
    protected PersonalCenterPresenter mPersonalCenterFragmentPresenter;
    private View mContentView;
    public TextView mUserName;
    public TextView mNickName;
    public ListView mMenuListView;
    public Toolbar mToolBar;
    public static final String TAG = "PersonalCenterFragment";

    private MenuListAdapter mListAdapter;

    static {
        fixHelper.fixfunc(new int[]{6536, 6537, 6538, 6539, 6540, 6541, 6542, 6543, 6544, 6545, 6546, 6547, 6548, 6549,
                6550, 6551});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    /**
     * Synchronized on the class, the same lock onDestroy takes to clear the field, so the null
     * check and the assignment are not interleaved with that clearing.
     */
    public synchronized static Fragment newInstance() {
        if (mPersonalCenterFragment == null) {
            mPersonalCenterFragment = new PersonalCenterFragment();
        }
        return mPersonalCenterFragment;
    }

    private void initPresenter() {
        mPersonalCenterFragmentPresenter = new PersonalCenterPresenter(getActivity(), this);
    }

    @Override
    protected String getPageName() {
        return TAG;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mContentView != null) {
            initPresenter(); // a new home screen: the presenter works for its activity
            mPersonalCenterFragmentPresenter.refreshNickAndUser(); // the account may have changed
            return mContentView;
        }
        // Inflated with no parent; the view is kept in mContentView and handed back on later
        // calls.
        mContentView = inflater.inflate(R.layout.fragment_center, null);
        // Order matters. The presenter must exist before initView, which calls refreshNickAndUser.
        // initToolbar must precede initMenu because setMenu skips while the toolbar is null.
        // initView must precede initAdapter and addListViewItemClick, which use mMenuListView.
        initPresenter();
        initToolbar(mContentView);
        initMenu();
        initView();
        initAdapter();
        addListViewItemClick();
        return mContentView;
    }

    private void initMenu() {
        setMenu(R.menu.menu_personal_center, new PersonalCenterSettingMenuListener(this));
    }

    private void initAdapter() {
        // The adapter starts empty; its rows arrive through updateViewWithAdapter.
        mListAdapter = new MenuListAdapter();
        mMenuListView.setAdapter(mListAdapter);
        Resources resources = getResources();
        mPersonalCenterFragmentPresenter.getMenuList(resources);
    }

    public void getMenuList() {
        mPersonalCenterFragmentPresenter.getMenuList(getResources());
    }

    private void addListViewItemClick() {
        mMenuListView.setOnItemClickListener(this);
    }

    private void initView() {
        mUserName = (TextView) mContentView.findViewById(R.id.tv_userName);
        mNickName = (TextView) mContentView.findViewById(R.id.tv_nickName);
        mMenuListView = (ListView) mContentView.findViewById(R.id.list_menu);

        mUserName.setOnClickListener(new PersonalCenterUserClickListener(this));
        mPersonalCenterFragmentPresenter.refreshNickAndUser();
    }

    /**
     * A tap on a row opens what the row leads to.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        mPersonalCenterFragmentPresenter.onMenuItemClick(position);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

    }

    /**
     * Reads the adapter back from the list. The cast holds because initAdapter installed a
     * MenuListAdapter, and notifyDataSetChanged redraws every row once the new list is set.
     */
    @Override
    public void updateViewWithAdapter(ArrayList<MenuBean> menuBeans) {
        ((MenuListAdapter) mMenuListView.getAdapter()).setDatas(menuBeans);
        ((MenuListAdapter) mMenuListView.getAdapter()).notifyDataSetChanged();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter is destroyed along with the view. If the cached view is used again,
        // onCreateView makes a new presenter first.
        mPersonalCenterFragmentPresenter.onDestroy();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dropping the view makes a later onCreateView inflate afresh. The static field is cleared
        // only while it still points at this instance, so a newer instance made by newInstance
        // stays cached.
        mContentView = null;
        synchronized (PersonalCenterFragment.class) {
            if (mPersonalCenterFragment == this) {
                mPersonalCenterFragment = null;
            }
        }
    }

    @Override
    public void setUserName(String userName) {
        mUserName.setText(userName);
    }

    @Override
    public void setNickName(String nickName) {
        mNickName.setText(nickName);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so on first display the list is requested twice: once from
        // initAdapter and once here.
        mPersonalCenterFragmentPresenter.getMenuList(getResources());
    }
}
