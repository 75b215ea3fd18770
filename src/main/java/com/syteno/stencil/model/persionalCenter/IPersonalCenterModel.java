package com.syteno.stencil.model.persionalCenter;

import com.tuya.smart.android.mvp.model.IModel;
import com.syteno.stencil.bean.MenuBean;

import java.util.ArrayList;

/**
 * Supplies the function menus, user name and nickname.
 */
public interface IPersonalCenterModel extends IModel {

    public ArrayList<MenuBean> getFuncMenus();

    public String getUserName();

    public String getNickName();
}
