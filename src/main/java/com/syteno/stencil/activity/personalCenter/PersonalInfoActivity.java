package com.syteno.stencil.activity.personalCenter;

import a.does.not.Exists0;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.ali.fixHelper;
import com.tuya.smart.android.mvp.bean.Result;
import com.syteno.stencil.activity.base.BaseActivity;
import com.syteno.stencil.adapter.MenuListAdapter;
import com.syteno.stencil.bean.MenuBean;
import com.syteno.stencil.model.persionalCenter.IPersonalInfoView;

import java.util.ArrayList;

import unnamed.PersonalInfoPresenter;

public class PersonalInfoActivity extends BaseActivity implements AdapterView.OnItemClickListener, IPersonalInfoView {

    // the native method bodies are registered at runtime by the hotfix loader
    static{fixHelper.fixfunc(new int[]{22738,22739,22740,22741,22742,22743,22744,22745,22746,22747,22748,22749,22750,22751,22752});
        // This never runs, because SDK_INT is always at least 1; it only references Exists0.
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }
    private static final String TAG = "PersonalInfoActivity";
    /**
     * This request code comes back in onActivityResult and must stay distinct from any other
     * request code used by this activity.
     */
    private static final int REQUEST_CLOSE_GESTURE_PWD = 123;
    /**
     * The two lists each have their own adapter. When one item listener serves both lists, parent
     * tells them apart.
     */
    private ListView mFuncMenuListView,mInfoMenuListView;
    private MenuListAdapter mFuncListAdapter;
    private MenuListAdapter mInfoListAdapter;
    private PersonalInfoPresenter mPersonalInfoPresenter;

    // accessor used by the listener classes of this activity
    static PersonalInfoPresenter access$000(PersonalInfoActivity activity) {
        // This returns the field as it stands, which is null until the presenter is assigned.
        return activity.mPersonalInfoPresenter;
    }

    @Override
    protected native void onCreate(Bundle savedInstanceState);

    @Override
    protected native String getPageName();

    //编辑用户昵称
    @Override
    public native void reNickName(String newName);

    private native void initView();

    private native void initMenu();

    private native void initPresenter();

    @Override
    public native void updateInfoListViewWithAdapter(ArrayList<MenuBean> menuList);

    @Override
    public native void updateFuncListViewWithAdapter(ArrayList<MenuBean> menuList);

    /**
     * For a ListView, position counts header views, so it can differ from the index into the
     * adapter's data.
     */
    @Override
    public native void onItemClick(final AdapterView<?> parent, View view, final int position, long id);

    @Override
    protected native void onResume();

    public native void logout();

    @Override
    public native void onLogout(Result result);

    @Override
    protected native void onActivityResult(int requestCode, int resultCode, Intent data);

    @Override
    protected native void onDestroy();
}
