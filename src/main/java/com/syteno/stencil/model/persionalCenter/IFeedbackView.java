/*
 * View contract that receives a list of FeedbackTalkBean items to display.
 */
package com.syteno.stencil.model.persionalCenter;

import com.tuya.smart.android.mvp.view.IView;
import com.syteno.stencil.bean.FeedbackTalkBean;

import java.util.ArrayList;

public interface IFeedbackView extends IView {
    public void updateData(ArrayList<FeedbackTalkBean> feedbackTalkBeen);
}
