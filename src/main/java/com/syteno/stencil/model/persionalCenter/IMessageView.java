/*
 * View contract that receives a list of MessageFacadeBean items to display.
 */
package com.syteno.stencil.model.persionalCenter;

import com.tuya.smart.android.mvp.view.IView;
import com.syteno.stencil.bean.MessageFacadeBean;

import java.util.ArrayList;

public interface IMessageView extends IView {

    public void updateData(ArrayList<MessageFacadeBean> messageFacadeBeen);

}
