/*
 * A single callback that replaces the shown DevShareUserBean list.
 */
package com.syteno.stencil.view.shared;

import com.tuya.smart.sdk.bean.DevShareUserBean;

import java.util.List;

public interface IDevShareEditView {
    void updateShareList(List<DevShareUserBean> list);
}
