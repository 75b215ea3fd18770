/*
 * Personal centre view built on the SDK's IView: fills a menu from MenuBean entries and shows the
 * nickname and user name.
 */
package com.syteno.stencil.view;

import com.tuya.smart.android.mvp.view.IView;
import com.syteno.stencil.bean.MenuBean;

import java.util.ArrayList;

public interface IPersonalCenterView extends IView {
    void updateViewWithAdapter(ArrayList<MenuBean> menuList);

    void setNickName(String name);

    void setUserName(String name);
}
