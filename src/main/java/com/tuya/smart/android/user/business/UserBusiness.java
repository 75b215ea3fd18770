package com.tuya.smart.android.user.business;

import com.tuya.smart.android.network.Business;

/**
 * Cloud requests of the user account: tokens, logins, registrations, verification codes and
 * password resets.
 */
public class UserBusiness extends Business {

    public UserBusiness() {
    }
}
