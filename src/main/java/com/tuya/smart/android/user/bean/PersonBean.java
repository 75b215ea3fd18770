/*
 * Plain data holder for one side of a share relation. The share list requests fill it from the
 * cloud reply, and callers read it through its getters and setters. The no-argument constructor
 * leaves every field null or zero, and no setter checks its input.
 */
package com.tuya.smart.android.user.bean;

/**
 * A person in a share relation: a member this user shares with, or a user who shares with this
 * user (reply of the share list requests).
 */
public class PersonBean {

    /**
     * Id of the relation (share id or member id, as the request names it).
     */
    private long id;
    /**
     * The person's account id, as distinct from id, which names the relation.
     */
    private String uid;
    /**
     * Account name (phone number, email or uid).
     */
    private String username;
    /**
     * Remark name this user gave the person.
     */
    private String name;
    /**
     * The person's own nickname.
     */
    private String mname;
    /**
     * A contact field the reply leaves out stays null.
     */
    private String mobile;
    private String email;
    private String headPic;

    public PersonBean() {
    }

    /**
     * Returns 0 when no id was set, since the field is a primitive long.
     */
    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMname() {
        return mname;
    }

    public void setMname(String mname) {
        this.mname = mname;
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

    public String getHeadPic() {
        return headPic;
    }

    public void setHeadPic(String headPic) {
        this.headPic = headPic;
    }
}
