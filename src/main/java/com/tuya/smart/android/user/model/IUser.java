/*
 * Declares the contract for the current user: a pluggable storage handler, saving, reading and
 * removing the User, and reading the session string.
 */
package com.tuya.smart.android.user.model;

import com.tuya.smart.android.user.api.IUserStorage;
import com.tuya.smart.android.user.bean.User;

/**
 * The logged-in user: whether there is one, storing and removing it, and its session.
 */
public interface IUser {

    boolean isLogin();

    void setStorageHandler(IUserStorage userStorage);

    boolean saveUser(User user);

    User getUser();

    boolean removeUser();

    String getSession();
}
