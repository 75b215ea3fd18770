package com.tuya.smart.common;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.user.bean.PersonBean;
import com.tuya.smart.sdk.bean.DevShareUserBean;
import com.tuya.smart.sdk.bean.UserReceivedShareInfoBean;
import com.tuya.smart.sdk.bean.UserShareInfoBean;

import java.util.ArrayList;
import java.util.List;

public class DeviceShareBusiness extends Business {
    static {
        fixHelper.fixfunc(new int[]{18740, 18741, 18742, 18743, 18744, 18745, 18746, 18747, 18748, 18749, 18750, 18751,
                18752, 18753, 18754, 18755, 18756, 18757, 18758});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    public native void a(long shareId, long userId, ResultListener<Boolean> resultListener);

    public native void a(long shareId, ResultListener<ArrayList<DevShareUserBean>> resultListener);

    public native void a(long shareId, String remark, ResultListener<Boolean> resultListener);

    public native void a(long shareId, boolean isEnabled, ResultListener<Boolean> resultListener);

    public native void a(ResultListener<java.util.ArrayList<PersonBean>> resultListener);

    public native void a(String remark, long userId, ResultListener<Boolean> resultListener);

    public native void a(String devId, ResultListener<java.util.ArrayList<DevShareUserBean>> resultListener);

    public native void a(String countryCode, String contact, long shareId, ResultListener<Boolean> resultListener);

    public native void a(String countryCode, String contact, List<String> devIds, ResultListener<Boolean> resultListener);

    public native void a(String shareName, String uid, List<String> shareDids, List<Long> shareUids, boolean isSms, ResultListener<Long> resultListener);

    public native void b(long shareId, long userId, ResultListener<Boolean> resultListener);

    public native void b(long shareId, ResultListener<UserShareInfoBean> resultListener);

    public native void b(long shareId, String remark, ResultListener<java.lang.Boolean> resultListener);

    public native void b(ResultListener<java.util.ArrayList<PersonBean>> resultListener);

    public native void b(String devId, long shareId, ResultListener<Boolean> resultListener);

    public native void c(long shareId, ResultListener<Boolean> resultListener);

    public native void d(long shareId, ResultListener<Boolean> resultListener);

    public native void e(long shareId, ResultListener<UserReceivedShareInfoBean> resultListener);

}
