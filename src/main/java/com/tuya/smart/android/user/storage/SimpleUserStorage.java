package com.tuya.smart.android.user.storage;

import a.does.not.Exists0;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import com.ali.fixHelper;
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

              if (user != null)
              {
                  String SID = "YOUR_SESSION_ID";
                  SessionControl.setSID(SID);
                  return true;
              }

        return false;
    }

    @Override
    public User load() {


        User user = new User();
        user.setUserName("demo_user");
        user.setPassword("YOUR_PASSWORD");
        user.setCountryCode("86");
        return user;


    }

    @Override
    public boolean remove() {
        return mSharedPreferences.edit().putString("loginInfo", null).commit();
    }




}
