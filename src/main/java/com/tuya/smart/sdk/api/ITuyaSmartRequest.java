/*
 * postData values are plain Objects; the result reaches IRequestCallback untyped, and onDestroy
 * releases the object.
 */
package com.tuya.smart.sdk.api;

import java.util.Map;

/**
 * Sends any cloud action by name and version with the given post data.
 */
public interface ITuyaSmartRequest {

    void requestWithApiName(String apiName, String apiVersion, Map<String, Object> postData,
                            IRequestCallback callback);

    void onDestroy();
}
