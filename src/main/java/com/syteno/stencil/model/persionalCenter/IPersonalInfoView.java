/*
 * View contract that shows info and function MenuBean lists through adapters, handles the logout
 * Result, and applies a new nickname.
 */
package com.syteno.stencil.model.persionalCenter;

import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.mvp.view.IView;
import com.syteno.stencil.bean.MenuBean;

import java.util.ArrayList;

public interface IPersonalInfoView extends IView {
    public void updateInfoListViewWithAdapter(ArrayList<MenuBean> inforMenus);

    public void updateFuncListViewWithAdapter(ArrayList<MenuBean> funcMenus);

    public void onLogout(Result result);

    public void reNickName(String nickName);
}
