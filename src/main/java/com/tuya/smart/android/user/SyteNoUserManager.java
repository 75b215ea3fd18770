package com.tuya.smart.android.user;

import com.tuya.smart.android.user.api.ILogoutCallback;
import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.android.user.model.UserModel;
import com.tuya.smart.android.user.storage.SimpleUserStorage;
import com.tuya.smart.sdk.TuyaSdk;

/**
 * The logged-in user of the SDK: reading, saving and removing it, and logging out.
 */
public class SyteNoUserManager {

    private static volatile SyteNoUserManager sInstance;

    private final UserModel mUserModel;

    public static SyteNoUserManager getInstance() {
        if (sInstance == null) {
            synchronized (SyteNoUserManager.class) {
                if (sInstance == null) {
                    sInstance = new SyteNoUserManager();
                }
            }
        }
        return sInstance;
    }

    private SyteNoUserManager() {
        mUserModel = new UserModel(TuyaSdk.getApplication(), new SimpleUserStorage(TuyaSdk.getApplication()));
    }

    public User getUser() {
        return mUserModel.getUser();
    }

    public void saveUser(User user) {
        mUserModel.saveUser(user);
    }

    public void removeUser() {
        mUserModel.removeUser();
    }

    public boolean isLogin() {
        return mUserModel.isLogin();
    }

    /**
     * Ends the session in the cloud, then removes the user here.
     */
    public native void logout(ILogoutCallback callback);
}
