/*
 * Success carries nothing, so callers learn only that the request went through.
 */
package com.tuya.smart.sdk.api;

/**
 * Outcome of an SDK request that answers with no data.
 */
public interface IResultCallback {

    void onSuccess();

    void onError(String code, String error);
}
