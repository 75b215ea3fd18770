/*
 * View contract that receives a list of FeedbackMsgBean items to show.
 */
package com.syteno.stencil.model.persionalCenter;

import com.tuya.smart.android.mvp.view.IView;
import com.syteno.stencil.bean.FeedbackMsgBean;

import java.util.ArrayList;

public interface IFeedbackListView extends IView {

    void updateData(ArrayList<FeedbackMsgBean> feedbackMsgBeen);
}
