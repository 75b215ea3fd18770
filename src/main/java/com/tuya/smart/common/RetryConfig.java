/*
 * One shared, mutable retry count, starting at four.
 */
package com.tuya.smart.common;

public class RetryConfig {

  public  static  int retryCount = 4;
}
