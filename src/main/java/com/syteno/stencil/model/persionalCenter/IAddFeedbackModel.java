package com.syteno.stencil.model.persionalCenter;

import com.tuya.smart.android.mvp.model.IModel;

/**
 * Sends feedback text for the thread named by hdId and hdType.
 */
public interface IAddFeedbackModel extends IModel {
    void submitFeedback(String content, String hdId, int hdType);
}
