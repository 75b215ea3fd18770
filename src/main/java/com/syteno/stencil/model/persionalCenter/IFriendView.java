/*
 * View contract that adds nothing to the background tip methods of IListBackGroundView.
 */
package com.syteno.stencil.model.persionalCenter;

import com.syteno.stencil.model.IListBackGroundView;

public interface IFriendView extends IListBackGroundView{
}
