// Stand-in for the QQ SDK's entry class (com.tencent.tauth.Tencent), which no package registry
// serves.
package com.tencent.tauth;

public class Tencent {
}
