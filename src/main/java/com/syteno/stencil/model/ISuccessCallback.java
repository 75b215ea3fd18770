/*
 * Single-method callback that receives one untyped Object result on success.
 */
package com.syteno.stencil.model;

public interface ISuccessCallback {
    public void onSuccess(Object obj);
}
