/*
 * Operation picker view: sets the bar title and default values, shows a choice list, number picker
 * or operator list, and returns the chosen operator and item.
 */
package com.syteno.stencil.view.scene;

import com.syteno.stencil.bean.OperateBean;

import java.util.List;

public interface IOperateListView {

    void setNumPikerDefaultValue(int value);

    void setOperatePickerDefaultValue(int index);

    int getOperater();

    Object getChoose(boolean leftItem);
    void setBarTitle(String title);
    void showChooseList(List<OperateBean> list);
    void showNumPicker(int margin, int size, int defaultValue);
    void showOperateList(List<String> list);
}
