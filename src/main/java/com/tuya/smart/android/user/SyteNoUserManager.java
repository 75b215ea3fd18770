/*
 * Keeps one UserModel per application and lets callers read, store and drop the logged-in user
 * through it. Logout removes the local user only after the cloud accepts it. getInstance builds
 * the manager lazily and rebuilds it whenever TuyaSdk reports a different application object, so a
 * model tied to an old Context is not reused. Every user method delegates to the same UserModel
 * instance.
 */
package com.tuya.smart.android.user;

import android.content.Context;

import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.android.user.api.ILogoutCallback;
import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.android.user.business.UserBusiness;
import com.tuya.smart.android.user.model.UserModel;
import com.tuya.smart.android.user.storage.SessionControl;
import com.tuya.smart.android.user.storage.SimpleUserStorage;
import com.tuya.smart.sdk.TuyaSdk;

/**
 * The logged-in user of the SDK: reading, saving and removing it, and logging out.
 */
public class SyteNoUserManager {

    /**
     * volatile, so the unsynchronized first check in getInstance sees a fully built manager that
     * another thread published.
     */
    private static volatile SyteNoUserManager sInstance;

    private final UserModel mUserModel;
    private final Context mApplication;

    /**
     * The manager of the running application (a new application, as in a new run, gets a new one).
     */
    public static SyteNoUserManager getInstance() {
        if (sInstance == null || sInstance.mApplication != TuyaSdk.getApplication()) {
            synchronized (SyteNoUserManager.class) {
                // The check is repeated under the lock so that two threads which both saw a stale
                // instance build only one replacement.
                if (sInstance == null || sInstance.mApplication != TuyaSdk.getApplication()) {
                    sInstance = new SyteNoUserManager();
                }
            }
        }
        return sInstance;
    }

    private SyteNoUserManager() {
        mApplication = TuyaSdk.getApplication();
        mUserModel = new UserModel(TuyaSdk.getApplication(), new SimpleUserStorage(TuyaSdk.getApplication()));
        // The session is the stored user's (loading sets it), or none.
        if (mUserModel.getUser() == null) {
            SessionControl.setSID(null);
        }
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
    public void logout(final ILogoutCallback callback) {
        new UserBusiness().logout(new Business.ResultListener<Boolean>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, Boolean bizResult, String apiName) {
                // On failure the stored user is kept; a null callback only means the error is
                // reported to no one.
                if (callback != null) {
                    callback.onError(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
                }
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, Boolean bizResult, String apiName) {
                // The local user is dropped before the callback runs, so the callback sees the
                // removal already done.
                removeUser();
                if (callback != null) {
                    callback.onSuccess();
                }
            }
        });
    }
}
