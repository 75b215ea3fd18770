/*
 * Function list view on IView: fills a MenuBean list and shows toasts by string resource id.
 */
package com.syteno.stencil.view.scene;

import com.tuya.smart.android.mvp.view.IView;
import com.syteno.stencil.bean.MenuBean;

import java.util.ArrayList;

public interface IFuncListView extends IView {
    void updateList(ArrayList<MenuBean> list);
    void showToast(int resId);
}
