/*
 * View contract for a device page built around a web view, covering the left button, right menu,
 * full screen, title and colour changes, and exit.
 */
package com.syteno.stencil.model;

import com.tuya.smart.android.mvp.view.IView;
import com.syteno.stencil.bean.GWDetailMenuBean;
import com.syteno.stencil.component.webview.BrowserHybridWebView;

import java.util.ArrayList;

public interface ISmartDeviceView extends IView {

    public void updateLeftButton(String iconFont, boolean visible, String action);


    public void setRightMenuList(ArrayList<GWDetailMenuBean> gwDetailMenuBeanArrayList);

    public BrowserHybridWebView getWebView();

    public void setFullScreen(boolean fullScreen);

    /**
     * Returns a string for the given action code.
     */
    public String getRightMenuAction(int action);

    /**
     * Redeclares finishActivity, which IView already declares.
     */
    @Override
    public void finishActivity();

    public void colorChange(int color);

    public String getDeviceTitle();

    public void deviceExit();

    public void updateTitle(String title);


}
