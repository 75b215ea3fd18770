/*
 * Offers two updateShareDevsList overloads, one taking a ShareDevsFacadeBean list and one taking
 * none, plus a new-share flag.
 */
package com.syteno.stencil.view.shared;

import com.syteno.stencil.bean.share.ShareDevsFacadeBean;

import java.util.List;

public interface ISelectShareDevsView {
    void updateShareDevsList(List<ShareDevsFacadeBean> list);
    void updateShareDevsList();
    void setShareNew(boolean isNew);
}
