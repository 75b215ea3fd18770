/*
 * Same store, load and remove contract as the preferences-backed storage, but the User's JSON sits
 * in a SecurityStorage under KeyConfig.USER_STORAGE_KEY. Each path also updates SessionControl:
 * with the user's sid on store and load, and with null on remove.
 */
package com.tuya.smart.android.user.storage;

import a.does.not.Exists0;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.ali.fixHelper;
import com.alibaba.fastjson.JSON;
import com.alibaba.wireless.security.jaq.SecurityStorage;
import com.tuya.smart.android.user.config.KeyConfig;
import com.tuya.smart.android.user.api.IUserStorage;
import com.tuya.smart.android.user.bean.User;

public class TuyaUserStorage implements IUserStorage {

    private static final String TAG = "TuyaUserStorage";

    private SecurityStorage mSecurityStorage;

    static {
        fixHelper.fixfunc(new int[]{10364, 10365, 10366, 10367});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    public TuyaUserStorage(Context context) {
        mSecurityStorage = new SecurityStorage(context);
    }

    @Override
    public boolean store(User user) {
              if (user != null)
              {
                  String SID = user.getSid();
                  SessionControl.setSID(SID);
                  // putString returns a number here, and any non-zero value is taken as success.
                  return mSecurityStorage.putString(KeyConfig.USER_STORAGE_KEY, JSON.toJSONString(user)) != 0;
              }
         return false;
    }

    @Override
    public User load() {

            String stored = mSecurityStorage.getString(KeyConfig.USER_STORAGE_KEY);
            // Nothing stored yields null without touching SessionControl, so a sid set earlier
            // stays in place.
            if (TextUtils.isEmpty(stored)) {
                return null;
            }
            User user = JSON.parseObject(stored, User.class);
            SessionControl.setSID(user.getSid());
            return user;


    }


    @Override
    public boolean remove() {
            SessionControl.setSID(null);
            // The sid is cleared before removal, so it is null even if removeString reports
            // failure.
            return mSecurityStorage.removeString(KeyConfig.USER_STORAGE_KEY);
    }
}
