// Stand-in for the old WeChat SDK's API handle (com.tencent.mm.sdk.openapi.IWXAPI), which no
// package registry serves.
package com.tencent.mm.sdk.openapi;

public interface IWXAPI {
}
