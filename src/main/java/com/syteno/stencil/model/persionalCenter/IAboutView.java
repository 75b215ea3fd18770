/*
 * View contract that shows a MenuBean list through an adapter and refreshes that menu list.
 */
package com.syteno.stencil.model.persionalCenter;

import com.tuya.smart.android.mvp.view.IView;
import com.syteno.stencil.bean.MenuBean;

import java.util.ArrayList;

public interface IAboutView extends IView {
    public void updateViewWithAdapter(ArrayList<MenuBean> menuList);

    public void updateMenuList();
}
