package com.tuya.smart.android.user.storage;

import a.does.not.Exists0;

import android.content.Context;
import android.os.Build;

import com.ali.fixHelper;
import com.alibaba.wireless.security.jaq.SecurityStorage;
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

            return null;


    }


    @Override
    public boolean remove() {
            return false;
    }
}
