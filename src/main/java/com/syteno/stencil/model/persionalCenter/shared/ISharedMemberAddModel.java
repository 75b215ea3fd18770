package com.syteno.stencil.model.persionalCenter.shared;

import com.tuya.smart.android.mvp.model.IModel;

import java.util.ArrayList;

/**
 * Model of the add-share-member screen.
 */
public interface ISharedMemberAddModel extends IModel {

    /**
     * Accounts already in the share list, so the screen can tell a new one from a known one.
     */
    ArrayList<String> getSharedMembers();
}
