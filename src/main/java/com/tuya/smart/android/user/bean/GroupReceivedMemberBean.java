/*
 * Holds one received member as a PersonBean user plus a list of string-to-string maps under
 * device, exposed only through plain getters and setters that neither copy nor validate values.
 */
package com.tuya.smart.android.user.bean;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;

import java.util.ArrayList;
import java.util.HashMap;

public class GroupReceivedMemberBean {
    public static final String TYPE_GW = "gwId";
    public static final String TYPE_GROUP = "groupId";

    private PersonBean user;
    /**
     * Stored and handed out by reference, so a caller that edits the returned list changes this
     * bean; stays null until setDevice runs.
     */
    private ArrayList<HashMap<String, String>> device;

    static {
        fixHelper.fixfunc(new int[]{10156, 10157, 10158, 10159, 10160});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    public GroupReceivedMemberBean() {

    }

    public PersonBean getUser() {
        return user;
    }

    public void setUser(PersonBean user) {
        this.user = user;
    }

    public ArrayList<HashMap<String, String>> getDevice() {
        return device;
    }

    public void setDevice(ArrayList<HashMap<String, String>> device) {
        this.device = device;
    }
}
