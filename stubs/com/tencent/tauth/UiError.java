// Stand-in for the QQ SDK's error type (com.tencent.tauth.UiError), which no package registry
// serves.
package com.tencent.tauth;

public class UiError {
}
