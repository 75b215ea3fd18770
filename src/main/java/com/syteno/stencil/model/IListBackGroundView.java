/*
 * View contract for showing and hiding a background tip.
 */
package com.syteno.stencil.model;

import com.tuya.smart.android.mvp.view.IView;

public interface IListBackGroundView extends IView {
    public void showBackGroundTip();

    public void hideBackGroundTip();
}
