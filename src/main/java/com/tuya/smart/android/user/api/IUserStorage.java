/*
 * store and remove report success as a boolean, and load returns the kept User.
 */
package com.tuya.smart.android.user.api;

import com.tuya.smart.android.user.bean.User;

/**
 * Keeps the logged-in user between runs.
 */
public interface IUserStorage {

    boolean store(User user);

    User load();

    boolean remove();
}
