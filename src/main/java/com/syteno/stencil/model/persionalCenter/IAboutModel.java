/*
 * Model contract that returns a list of MenuBean menu entries.
 */
package com.syteno.stencil.model.persionalCenter;

import com.tuya.smart.android.mvp.model.IModel;
import com.syteno.stencil.bean.MenuBean;

import java.util.ArrayList;

public interface IAboutModel extends IModel {
    public ArrayList<MenuBean> getMenuList();
}
