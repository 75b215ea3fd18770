/*
 * Device type screen callbacks: refresh the wrapper list, open a tip screen for one entry, show a
 * toast, or finish.
 */
package com.syteno.stencil.view;

import com.syteno.stencil.bean.DeviceTypeBeanWrapper;

import java.util.List;

public interface IDeviceTypeView {
    void updateTypeList(List<DeviceTypeBeanWrapper> list);
    void finishActivity();
    void gotoTipActivity(DeviceTypeBeanWrapper bean);
    void showToast(String msg);
}
