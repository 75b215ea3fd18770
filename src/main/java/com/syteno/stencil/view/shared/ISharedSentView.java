/*
 * Sent-shares view: reloads its base view, replaces the PersonBean list, and ends loading.
 */
package com.syteno.stencil.view.shared;

import com.tuya.smart.android.user.bean.PersonBean;

import java.util.ArrayList;

public interface ISharedSentView {
    void reloadBaseView();
    void updateList(ArrayList<PersonBean> list);
    void finishLoad();
}
