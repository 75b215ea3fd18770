package com.syteno.stencil.activity.personalCenter;

import a.does.not.Exists0;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.ali.fixHelper;
import com.syteno.stencil.activity.base.BaseActivity;
import com.syteno.stencil.adapter.MenuListAdapter;
import com.syteno.stencil.bean.MenuBean;
import com.syteno.stencil.bean.ServerMenuBean;
import com.syteno.stencil.model.persionalCenter.IAboutView;

import java.util.ArrayList;

import unnamed.AboutPresenter;

/**
 * 关于
 */
public class AboutActivity extends BaseActivity implements AdapterView.OnItemClickListener, IAboutView {

    private static final String TAG = "AboutActivity";
    /**
     * Public, so any code holding this activity can reach the list directly.
     */
    public ListView mAboutListView;

    //adapter 模块
    private MenuListAdapter mMenuListAdapter;

    /**
     * 关于模块逻辑层
     */
    protected AboutPresenter mAboutPresenter;

    static {
        // Runs once, when the class is initialized. The language guarantees this happens before
        // any method below is called.
        fixHelper.fixfunc(new int[]{21920, 21921, 21922, 21923, 21924, 21925, 21926, 21927, 21928, 21929, 21930, 21931,
                21932, 21933, 21934, 21935});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    @Override
    protected  native String getPageName();

    @Override
    protected native void onResume() ;

    @Override
    protected native void onDestroy() ;

    @Override
    public native void onCreate(Bundle savedInstanceState) ;

    private native void initMenu();

    private native void initView();

    private native void initPresenter();

    private native void initAdapter();

    private native void addOnMenuItemClickListener() ;

    /**
     * 如果需要修改各项设置的默认值，可以重载该方法，获取默认配置信息。
     *
     * @param shouldUseOfMsgCenter 判断是否使用系统提供的消息通知功能
     * @param isTestVersion 是否是测试版本
     * @return 返回值是ServerMenuBean的示例对象
     */
    protected  native ServerMenuBean getDefaultAboutIMenus(boolean shouldUseOfMsgCenter, boolean isTestVersion) ;


    /**
     * The activity is its own item click listener, so position is the row index in the adapter the
     * list currently holds.
     */
    @Override
    public native void onItemClick(AdapterView<?> parent, View view, int position, long id);

    /**
     * 返回 menu title 颜色值 根据资源ID
     */
    protected native int getMenuTitleColor();

    /**
     * Protected and overridable, so a subclass can supply its own presenter.
     */
    protected  native AboutPresenter getAboutPresenter();

    @Override
    public native void updateViewWithAdapter(ArrayList<MenuBean> menuList);

    @Override
    public  native void updateMenuList();

 }
