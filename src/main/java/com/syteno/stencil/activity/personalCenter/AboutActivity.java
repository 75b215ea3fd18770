/*
 * Shows the app's name and version above a list of about-menu rows and passes row taps to an
 * AboutPresenter. onCreate sets up the toolbar, views, presenter and adapter in that order,
 * because initAdapter needs both the list view and the presenter before it asks the presenter to
 * load the menu. Each onResume rebuilds the rows from getDefaultAboutIMenus, converts them through
 * the presenter, stores them there and pushes them into the adapter. This keeps the presenter's
 * list and the shown list the same. Subclasses can change the menu, the presenter and the title
 * colour by overriding the protected getters.
 */
package com.syteno.stencil.activity.personalCenter;

import a.does.not.Exists0;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.ali.fixHelper;
import com.syteno.stencil.R;
import com.syteno.stencil.activity.base.BaseActivity;
import com.syteno.stencil.app.StencilApp;
import com.syteno.stencil.adapter.MenuListAdapter;
import com.syteno.stencil.bean.MenuBean;
import com.syteno.stencil.bean.ServerMenuBean;
import com.syteno.stencil.model.persionalCenter.IAboutView;

import java.util.ArrayList;

import unnamed.AboutPresenter;
import unnamed.AppConfig;
import unnamed.MenuBuilder;

/**
 * 关于
 */
public class AboutActivity extends BaseActivity implements AdapterView.OnItemClickListener, IAboutView {

    /**
     * Reported as the page name by getPageName.
     */
    private static final String TAG = "AboutActivity";
    /**
     * Set in initView. It must exist before initAdapter attaches the adapter and before the click
     * listener is added.
     */
    public ListView mAboutListView;

    //adapter 模块
    private MenuListAdapter mMenuListAdapter;

    /**
     * 关于模块逻辑层
     */
    protected AboutPresenter mAboutPresenter;

    static {
        fixHelper.fixfunc(new int[]{21920, 21921, 21922, 21923, 21924, 21925, 21926, 21927, 21928, 21929, 21930, 21931,
                21932, 21933, 21934, 21935});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    @Override
    protected  String getPageName() {
        return TAG;
    }

    /**
     * Back from a check or a download, the rows show the current update state.
     */
    @Override
    protected void onResume() {
        super.onResume();
        updateMenuList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is released only after the base class has run its own teardown. It is
        // non-null here as long as onCreate completed.
        mAboutPresenter.onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        initMenu();
        initView();
        initPresenter();
        initAdapter();
        // The listener is attached last, so a tap can only reach onItemClick once the presenter
        // and adapter are in place.
        addOnMenuItemClickListener();
    }

    private void initMenu() {
        setTitle(R.string.menu_title_about);
        setDisplayHomeAsUpEnabled();
        // The toolbar comes from the base class and is only coloured when this layout has one.
        if (mToolBar != null) {
            mToolBar.setTitleTextColor(getMenuTitleColor());
        }
    }

    private void initView() {
        mAboutListView = (ListView) findViewById(R.id.list_about);
        ((TextView) findViewById(R.id.tv_app_name)).setText(StencilApp.appName);
        ((TextView) findViewById(R.id.tv_app_version)).setText(getString(R.string.about_version, StencilApp.appVersion));
    }

    private void initPresenter() {
        mAboutPresenter = getAboutPresenter();
    }

    private void initAdapter() {
        mMenuListAdapter = new MenuListAdapter();
        mAboutListView.setAdapter(mMenuListAdapter);
        // onResume runs after onCreate and calls updateMenuList, so the rows are rebuilt from the
        // defaults even after this initial load.
        mAboutPresenter.loadMenu();
    }

    private void addOnMenuItemClickListener() {
        mAboutListView.setOnItemClickListener(this);
    }

    /**
     * 如果需要修改各项设置的默认值，可以重载该方法，获取默认配置信息。
     *
     * @param shouldUseOfMsgCenter 判断是否使用系统提供的消息通知功能
     * @param isTestVersion 是否是测试版本
     * @return 返回值是ServerMenuBean的示例对象
     */
    protected  ServerMenuBean getDefaultAboutIMenus(boolean shouldUseOfMsgCenter, boolean isTestVersion) {
        // Test builds are not published, so they carry no privacy policy.
        return MenuBuilder.buildAboutMenu(this, !isTestVersion);
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The raw list position goes to the presenter. It indexes the list stored there by
        // updateMenuList, so that list and the adapter's list must stay in the same order.
        mAboutPresenter.onMenuClick(position);
    }

    /**
     * 返回 menu title 颜色值 根据资源ID
     */
    protected int getMenuTitleColor() {
        return getResources().getColor(R.color.white);
    }

    /**
     * Override point for a different presenter. This activity is passed both as the context and as
     * the IAboutView that receives results.
     */
    protected  AboutPresenter getAboutPresenter() {
        return new AboutPresenter(this, this);
    }

    @Override
    public void updateViewWithAdapter(ArrayList<MenuBean> menuList) {
        // The list is swapped and then notifyDataSetChanged is called; without that call the
        // ListView would keep drawing the old rows.
        mMenuListAdapter.setDatas(menuList);
        mMenuListAdapter.notifyDataSetChanged();
    }

    /**
     * Rebuilds the rows from the defaults of this build.
     */
    @Override
    public  void updateMenuList() {
        // shouldUseOfMsgCenter is always passed false here, and the default getDefaultAboutIMenus
        // ignores it. With AppConfig.debugMode true, isTestVersion is true, so buildAboutMenu gets
        // false.
        ArrayList<MenuBean> menuList = mAboutPresenter.convertServerMenu(getDefaultAboutIMenus(false, AppConfig.debugMode));
        mAboutPresenter.setMenuList(menuList);
        updateViewWithAdapter(menuList);
    }

 }
