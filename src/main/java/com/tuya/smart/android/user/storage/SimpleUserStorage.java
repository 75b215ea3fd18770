/*
 * Keeps one User as a fastjson string under a single key in a private SharedPreferences file.
 * store and load also push the user's sid into SessionControl, and remove clears it, so that
 * session follows whatever was last written or read here.
 */
package com.tuya.smart.android.user.storage;

import a.does.not.Exists0;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;

import com.ali.fixHelper;
import com.alibaba.fastjson.JSON;
import com.tuya.smart.android.user.api.IUserStorage;
import com.tuya.smart.android.user.bean.User;

public class SimpleUserStorage implements IUserStorage{

    private SharedPreferences mSharedPreferences;

    static {
        fixHelper.fixfunc(new int[]{17630, 17631, 17632, 17633});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    public SimpleUserStorage(Context context) {
        mSharedPreferences = context.getSharedPreferences("simpleStoredUser", Context.MODE_PRIVATE);
    }

    @Override
    public boolean store(User user) {

              // A null user writes nothing and leaves the SessionControl sid unchanged.
              if (user != null)
              {
                  String SID = user.getSid();
                  SessionControl.setSID(SID);
                  // commit writes synchronously and returns whether the write succeeded, and that
                  // becomes this method's result.
                  return mSharedPreferences.edit().putString("loginInfo", JSON.toJSONString(user)).commit();
              }

        return false;
    }

    @Override
    public User load() {


        String loginInfo = mSharedPreferences.getString("loginInfo", null);
        // Covers both a key that was never written and one cleared by remove.
        if (TextUtils.isEmpty(loginInfo)) {
            return null;
        }
        User user = JSON.parseObject(loginInfo, User.class);
        SessionControl.setSID(user.getSid());
        return user;


    }

    @Override
    public boolean remove() {
        SessionControl.setSID(null);
        return mSharedPreferences.edit().putString("loginInfo", null).commit();
    }




}
