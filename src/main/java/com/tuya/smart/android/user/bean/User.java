/*
 * Mutable data holder for the account. The cloud fills it on login or registration, and
 * SyteNoUserManager saves, loads and removes it through its UserModel. Every field is a String
 * that defaults to null; nothing is validated or derived, so each getter returns exactly what the
 * last setter stored.
 */
package com.tuya.smart.android.user.bean;

/**
 * The logged-in user as the cloud returns it on login or registration, with the session that
 * later requests carry.
 */
public class User {

    private String uid;
    private String username;
    /**
     * UserBusiness never reads this field; its requests take the password as a parameter.
     */
    private String password;
    private String nickName;
    private String mobile;
    private String email;
    /**
     * phoneCode and countryCode are independent; neither setter derives or updates the other.
     */
    private String phoneCode;
    private String countryCode;
    private String headPic;
    private String sid;
    private String ecode;

    public User() {
    }

    /**
     * The account id.
     */
    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    /**
     * The login name: phone, email or uid.
     */
    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    /**
     * Same as {@link #setUsername(String)}.
     */
    public void setUserName(String userName) {
        this.username = userName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * The phone code of the account's country.
     */
    public String getPhoneCode() {
        return phoneCode;
    }

    public void setPhoneCode(String phoneCode) {
        this.phoneCode = phoneCode;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    /**
     * The avatar URL.
     */
    public String getHeadPic() {
        return headPic;
    }

    public void setHeadPic(String headPic) {
        this.headPic = headPic;
    }

    /**
     * The session id from the login reply.
     */
    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    /**
     * The code signed with the session.
     */
    public String getEcode() {
        return ecode;
    }

    public void setEcode(String ecode) {
        this.ecode = ecode;
    }
}
