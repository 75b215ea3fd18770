/*
 * Exposes login state and the current user by passing each save, load and remove to the
 * IUserStorage set in the constructor. getUser reloads from storage on every call and refreshes
 * the cached field, and isLogin and getSession both go through it.
 */
package com.tuya.smart.android.user.model;

import a.does.not.Exists0;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.ali.fixHelper;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.android.user.api.IUserStorage;
import com.tuya.smart.android.user.bean.User;

public class UserModel extends BaseModel implements IUser {

    private User user;
    private IUserStorage mUserStorage;

    static {
        fixHelper.fixfunc(new int[]{24302, 24303, 24304, 24305, 24306, 24307, 24308, 24309});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    public UserModel(Context context, IUserStorage userStorage) {
        super(context);
        setStorageHandler(userStorage);
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public boolean isLogin() {

    // A null user and a null or empty sid both count as logged out.
    return !TextUtils.isEmpty(getSession());
    }

    @Override
    public void setStorageHandler(IUserStorage userStorage) {

        mUserStorage = userStorage;

    }

    @Override
    public boolean saveUser(User user) {


        mUserStorage.store(user);

        // Returns true whatever the storage's store call reports.
        return true;
    }

    @Override
    public User getUser() {


        // Reassigned on every call, so the field is null after an empty load.
        user =  mUserStorage.load();

        return user;
    }

    @Override
    public boolean removeUser() {

        mUserStorage.remove();
        user=null;
        return true;
    }

    @Override
    public String getSession(){

        User current = getUser();
        return current == null ? null : current.getSid();
    }
}
