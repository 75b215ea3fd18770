/*
 * Plain bean with no checks; id defaults to 0 and the strings to null until a setter fills them,
 * so an unfilled bean carries id 0.
 */
package com.tuya.smart.sdk.bean;

/**
 * One user a device or group is shared with.
 */
public class DevShareUserBean {

    /**
     * Id of the user in the share relation; the remove calls take it.
     */
    private long id;
    /**
     * Name this user gave the other user.
     */
    private String name;
    /**
     * Account (phone number or email) of the other user.
     */
    private String userName;
    /**
     * Kept as a string like the other beans' icon fields; nothing here loads or checks it.
     */
    private String iconUrl;

    public DevShareUserBean() {
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }
}
