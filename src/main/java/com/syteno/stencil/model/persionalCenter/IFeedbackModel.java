/*
 * Model contract with one method that loads feedback and returns nothing.
 */
package com.syteno.stencil.model.persionalCenter;

import com.tuya.smart.android.mvp.model.IModel;

public interface IFeedbackModel extends IModel {
    public void loadFeedback();
}
