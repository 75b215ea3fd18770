/*
 * Shows the user's profile as two menu lists, an info list and a function list, and handles
 * nickname editing, logout and switching the gesture pattern off. A PersonalInfoPresenter builds
 * the rows and pushes them back through updateInfoListViewWithAdapter and
 * updateFuncListViewWithAdapter. It rebuilds them in onResume and again after the close-pattern
 * request returns. Info rows go straight to onInfoItemClick, while the function list, the logout
 * button and the gesture switch use listener classes that reach the presenter through presenterOf.
 */
package com.syteno.stencil.activity.personalCenter;

import a.does.not.Exists0;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.ali.fixHelper;
import com.tuya.smart.android.mvp.bean.Result;
import com.syteno.stencil.R;
import com.syteno.stencil.activity.base.BaseActivity;
import com.syteno.stencil.adapter.MenuListAdapter;
import com.syteno.stencil.bean.MenuBean;
import com.syteno.stencil.model.persionalCenter.IPersonalInfoView;
import com.syteno.stencil.utils.DialogUtil;

import java.util.ArrayList;

import unnamed.GesturePasswordUtil;
import unnamed.PersonalInfoPresenter;

public class PersonalInfoActivity extends BaseActivity implements AdapterView.OnItemClickListener, IPersonalInfoView {

    // the native method bodies are registered at runtime by the hotfix loader
    static{fixHelper.fixfunc(new int[]{22738,22739,22740,22741,22742,22743,22744,22745,22746,22747,22748,22749,22750,22751,22752});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }
    private static final String TAG = "PersonalInfoActivity";
    /**
     * This is package-private, so other classes here can start a request with the same code;
     * onActivityResult matches on it.
     */
    static final int REQUEST_CLOSE_GESTURE_PWD = 123;
    private ListView mFuncMenuListView,mInfoMenuListView;
    private MenuListAdapter mFuncListAdapter;
    private MenuListAdapter mInfoListAdapter;
    private PersonalInfoPresenter mPersonalInfoPresenter;

    // accessor used by the listener classes of this activity
    static PersonalInfoPresenter presenterOf(PersonalInfoActivity activity) {
        return activity.mPersonalInfoPresenter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_info);
        initMenu();
        initView();
        // No rows are requested here. onResume follows onCreate and calls loadMenus, so the
        // presenter must already exist by then.
        initPresenter();
    }

    @Override
    protected String getPageName() {
        return TAG;
    }

    //编辑用户昵称
    @Override
    public void reNickName(String newName) {
        // The dialog opens prefilled with the given name, and NickNameEditListener handles what
        // the user confirms.
        DialogUtil.showEditDialog(this, newName, getString(R.string.confirm), new NickNameEditListener(this));
    }

    private void initView() {
        mInfoMenuListView = (ListView) findViewById(R.id.list_info);
        mFuncMenuListView = (ListView) findViewById(R.id.list_func);
        mInfoListAdapter = new MenuListAdapter();
        mFuncListAdapter = new MenuListAdapter();
        mInfoMenuListView.setAdapter(mInfoListAdapter);
        mFuncMenuListView.setAdapter(mFuncListAdapter);
        mInfoMenuListView.setOnItemClickListener(this);
        // The two lists have different handlers: info rows are answered by onItemClick below, and
        // function rows by PersonalInfoItemClickListener.
        mFuncMenuListView.setOnItemClickListener(new PersonalInfoItemClickListener(this));
        findViewById(R.id.btn_logout).setOnClickListener(new LogoutClickListener(this));
    }

    private void initMenu() {
        setTitle(R.string.personal_info_title);
        setDisplayHomeAsUpEnabled();
    }

    private void initPresenter() {
        mPersonalInfoPresenter = new PersonalInfoPresenter(this, this);
    }

    @Override
    public void updateInfoListViewWithAdapter(ArrayList<MenuBean> menuList) {
        mInfoListAdapter.setDatas(menuList);
        mInfoListAdapter.notifyDataSetChanged();
    }

    /**
     * The gesture row gets the switch that turns the pattern off.
     */
    @Override
    public void updateFuncListViewWithAdapter(ArrayList<MenuBean> menuList) {
        // The switch is set before the rows, so it is already in place when notifyDataSetChanged
        // redraws them with the current pattern state.
        mFuncListAdapter.setSwitch("operate_gesture", GesturePasswordUtil.isGestureEnabled(), new GestureSwitchListener(this));
        mFuncListAdapter.setDatas(menuList);
        mFuncListAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, View view, final int position, long id) {
        // Only the position is passed on; the presenter maps it to the info row it built.
        mPersonalInfoPresenter.onInfoItemClick(position);
    }

    /**
     * The rows are built again on every return: a nickname, phone or pattern changed elsewhere
     * shows at once.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mPersonalInfoPresenter.loadMenus();
    }

    /**
     * Asks first; only the confirm button logs out.
     */
    public void logout() {
        com.tuya.smart.utils.DialogUtil.a(this, getString(R.string.personal_info_logout),
                getString(R.string.personal_info_logout_tip), (dialog, which) -> {
                    // The negative button or a dismiss leaves the user logged in and the screen
                    // open.
                    if (which == DialogInterface.BUTTON_POSITIVE) {
                        mPersonalInfoPresenter.logout();
                    }
                });
    }

    @Override
    public void onLogout(Result result) {
        // Any result closes the screen; the Result content is not inspected here.
        hideLoading();
        finish();
    }

    /**
     * After the pattern was drawn right to turn it off, it is cleared; otherwise the switch goes
     * back on with the rows.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CLOSE_GESTURE_PWD) {
            if (resultCode == RESULT_OK) {
                // Only a confirmed pattern clears the stored gesture; a cancelled check leaves it
                // enabled.
                GesturePasswordUtil.clearGesturePassword();
                showToast(R.string.gesture_cleared);
            }
            // This runs for any result code. After a cancel, the rows are rebuilt with
            // isGestureEnabled still true, so the switch the user turned off shows on again.
            mPersonalInfoPresenter.loadMenus();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPersonalInfoPresenter.onDestroy();
    }
}
