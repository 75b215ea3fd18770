// Stand-in for Alibaba JAQ's secure storage (com.alibaba.wireless.security.jaq.SecurityStorage),
// a native security library that no package registry serves.
package com.alibaba.wireless.security.jaq;

public class SecurityStorage {
}
