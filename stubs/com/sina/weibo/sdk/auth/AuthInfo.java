// Stand-in for the old Weibo SDK's app registration (com.sina.weibo.sdk.auth.AuthInfo), which no
// package registry serves.
package com.sina.weibo.sdk.auth;

public class AuthInfo {
}
