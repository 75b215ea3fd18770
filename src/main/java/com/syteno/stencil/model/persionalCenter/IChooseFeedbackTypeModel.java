/*
 * Model contract with one method that loads feedback types and returns nothing.
 */
package com.syteno.stencil.model.persionalCenter;

import com.tuya.smart.android.mvp.model.IModel;

public interface IChooseFeedbackTypeModel extends IModel {
    public void loadFeedbackTypes();
}
