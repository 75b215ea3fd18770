// Stand-in for the old Weibo SDK's single sign-on handler (com.sina.weibo.sdk.auth.sso.SsoHandler),
// which no package registry serves.
package com.sina.weibo.sdk.auth.sso;

public class SsoHandler {
}
