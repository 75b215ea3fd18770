package com.tuya.smart.android.device.business;

import com.tuya.smart.android.network.Business;

/**
 * Cloud requests for groups (device list, relations, name, dismiss, control). GroupModel holds
 * one; its requests are added with GroupModel's bodies.
 */
public class GroupBusiness extends Business {
}
